/*
 * Connects AddressManageActivity to its layout. It fills the title bar and list fields from their
 * ids and sends debounced clicks on add_address to onViewClicked. unbind, allowed once, clears
 * both fields and removes that listener, so the views no longer call into the activity.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Held so unbind can remove the add_address click listener.
   */
  private View view2131230777;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Uses the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field name in the
    // message.
    target.address_manange_titleBar = Utils.findRequiredViewAsType(source, R.id.address_manange_titleBar, "field 'address_manange_titleBar'", EasyTitleBar.class);
    target.address_manange_list = Utils.findRequiredViewAsType(source, R.id.address_manange_list, "field 'address_manange_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onViewClicked'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_manange_titleBar = null;
    target.address_manange_list = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}

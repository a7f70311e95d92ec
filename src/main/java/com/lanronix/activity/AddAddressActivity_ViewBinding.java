/*
 * Connects AddAddressActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to the choose_address
 * and save_address views; both forward to the single onViewClicked method, which must tell them
 * apart by view id. unbind reverses all of this, and only once: it nulls the fields and detaches
 * both listeners, and a second call throws.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept only so unbind can detach the listener set on the choose_address view; view2131231404
   * plays the same role for save_address.
   */
  private View view2131230895;

  private View view2131231404;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.add_address_titleBar = Utils.findRequiredViewAsType(source, R.id.add_address_titleBar, "field 'add_address_titleBar'", EasyTitleBar.class);
    target.address_input_name = Utils.findRequiredViewAsType(source, R.id.address_input_name, "field 'address_input_name'", EditText.class);
    target.address_input_phone = Utils.findRequiredViewAsType(source, R.id.address_input_phone, "field 'address_input_phone'", EditText.class);
    target.input_detailed_address = Utils.findRequiredViewAsType(source, R.id.input_detailed_address, "field 'input_detailed_address'", EditText.class);
    target.choose_address_text = Utils.findRequiredViewAsType(source, R.id.choose_address_text, "field 'choose_address_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_address, "method 'onViewClicked'");
    view2131230895 = view;
    // The debouncing listener drops a tap that arrives while a previous tap is still being
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address, "method 'onViewClicked'");
    view2131231404 = view;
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
    AddAddressActivity target = this.target;
    // Clearing target right after this check makes any repeated unbind fail here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_address_titleBar = null;
    target.address_input_name = null;
    target.address_input_phone = null;
    target.input_detailed_address = null;
    target.choose_address_text = null;

    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}

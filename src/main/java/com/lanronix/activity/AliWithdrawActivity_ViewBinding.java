/*
 * Binds AliWithdrawActivity's title bar and two text fields, looking the fields up by the
 * card_bank and card_child_bank ids. Debounced clicks on card_comfire are forwarded to
 * onViewClicked. unbind is valid once: it nulls those fields and removes the click listener.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class AliWithdrawActivity_ViewBinding implements Unbinder {
  private AliWithdrawActivity target;

  /**
   * Kept so unbind can detach the card_comfire listener.
   */
  private View view2131230869;

  @UiThread
  public AliWithdrawActivity_ViewBinding(AliWithdrawActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliWithdrawActivity_ViewBinding(final AliWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.card_withdraw_titleBar = Utils.findRequiredViewAsType(source, R.id.card_withdraw_titleBar, "field 'card_withdraw_titleBar'", EasyTitleBar.class);
    // A missing id or a view that is not an EditText throws at bind time, naming ali_account in
    // the message.
    target.ali_account = Utils.findRequiredViewAsType(source, R.id.card_bank, "field 'ali_account'", EditText.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.card_child_bank, "field 'real_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_comfire, "method 'onViewClicked'");
    view2131230869 = view;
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
    AliWithdrawActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of touching already
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_withdraw_titleBar = null;
    target.ali_account = null;
    target.real_name = null;

    view2131230869.setOnClickListener(null);
    view2131230869 = null;
  }
}

/*
 * Fills CardWithdrawActivity's five bound fields from its layout and sends confirm-button clicks
 * to onViewClicked. A missing view or a wrong view type fails the lookup with the given
 * description. unbind nulls the fields and detaches the listener, and may run only once.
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

public class CardWithdrawActivity_ViewBinding implements Unbinder {
  private CardWithdrawActivity target;

  /**
   * Confirm button, kept only so unbind can remove its listener, since the activity has no field
   * for it.
   */
  private View view2131230869;

  @UiThread
  public CardWithdrawActivity_ViewBinding(CardWithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, as
    // it does in loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardWithdrawActivity_ViewBinding(final CardWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.card_withdraw_titleBar = Utils.findRequiredViewAsType(source, R.id.card_withdraw_titleBar, "field 'card_withdraw_titleBar'", EasyTitleBar.class);
    target.card_bank = Utils.findRequiredViewAsType(source, R.id.card_bank, "field 'card_bank'", EditText.class);
    target.card_child_bank = Utils.findRequiredViewAsType(source, R.id.card_child_bank, "field 'card_child_bank'", EditText.class);
    target.card_account_name = Utils.findRequiredViewAsType(source, R.id.card_account_name, "field 'card_account_name'", EditText.class);
    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_comfire, "method 'onViewClicked'");
    view2131230869 = view;
    // A debouncing listener, so a quick double tap does not return the result twice.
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
    CardWithdrawActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_withdraw_titleBar = null;
    target.card_bank = null;
    target.card_child_bank = null;
    target.card_account_name = null;
    target.card_number = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
  }
}

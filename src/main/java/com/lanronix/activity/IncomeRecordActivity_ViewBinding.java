/*
 * Connects IncomeRecordActivity's title bar and ten amount text views to views found by id. It
 * also routes clicks on the to_withdraw view to onViewClicked. unbind clears those eleven fields
 * and detaches the click listener.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class IncomeRecordActivity_ViewBinding implements Unbinder {
  private IncomeRecordActivity target;

  /**
   * Kept so unbind can remove the listener, which holds the activity as target.
   */
  private View toWithdrawView;

  @UiThread
  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    // With the decor view as source, the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRecordActivity_ViewBinding(final IncomeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.income_record_titleBar = Utils.findRequiredViewAsType(source, R.id.income_record_titleBar, "field 'income_record_titleBar'", EasyTitleBar.class);
    target.can_withdraw_price = Utils.findRequiredViewAsType(source, R.id.can_withdraw_price, "field 'can_withdraw_price'", TextView.class);
    target.total_arrive = Utils.findRequiredViewAsType(source, R.id.total_arrive, "field 'total_arrive'", TextView.class);
    target.already_withdraw = Utils.findRequiredViewAsType(source, R.id.already_withdraw, "field 'already_withdraw'", TextView.class);
    target.not_settlement = Utils.findRequiredViewAsType(source, R.id.not_settlement, "field 'not_settlement'", TextView.class);
    target.estimate_income = Utils.findRequiredViewAsType(source, R.id.estimate_income, "field 'estimate_income'", TextView.class);
    target.estimate_fugou = Utils.findRequiredViewAsType(source, R.id.estimate_fugou, "field 'estimate_fugou'", TextView.class);
    target.estimate_tuiguang = Utils.findRequiredViewAsType(source, R.id.estimate_tuiguang, "field 'estimate_tuiguang'", TextView.class);
    target.previous_month_total_income = Utils.findRequiredViewAsType(source, R.id.previous_month_total_income, "field 'previous_month_total_income'", TextView.class);
    target.previous_month_fugou = Utils.findRequiredViewAsType(source, R.id.previous_month_fugou, "field 'previous_month_fugou'", TextView.class);
    target.previous_month_tuiguang = Utils.findRequiredViewAsType(source, R.id.previous_month_tuiguang, "field 'previous_month_tuiguang'", TextView.class);
    // Only the view is needed here, not its type. The quoted method name goes into the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.to_withdraw, "method 'onViewClicked'");
    toWithdrawView = view;
    // ButterKnife's debouncing listener merges rapid repeated taps into one onViewClicked call.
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
    IncomeRecordActivity target = this.target;
    // Same single-use guard: a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income_record_titleBar = null;
    target.can_withdraw_price = null;
    target.total_arrive = null;
    target.already_withdraw = null;
    target.not_settlement = null;
    target.estimate_income = null;
    target.estimate_fugou = null;
    target.estimate_tuiguang = null;
    target.previous_month_total_income = null;
    target.previous_month_fugou = null;
    target.previous_month_tuiguang = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    toWithdrawView.setOnClickListener(null);
    toWithdrawView = null;
  }
}

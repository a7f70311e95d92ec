/*
 * Binds the withdraw-record screen's views onto fields of a WithdrawRecordActivity and routes taps
 * on three layouts to its onViewClicked method, using ButterKnife's Utils lookups under a root
 * view. The constructor fills every field first and then attaches the listeners. unbind reverses
 * this by nulling the same fields and detaching those listeners. A binding can be unbound once; a
 * second unbind throws because target is cleared first.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null marks a binding that was already unbound.
   */
  private WithdrawRecordActivity target;

  /**
   * The three layout fields are kept only so unbind can remove the listeners set on them.
   */
  private View viewAllOrderLayout;

  private View viewWaitPayLayout;

  private View viewWaitSendLayout;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source; the quoted description names
    // the field in that error.
    target.withdraw_record_titleBar = Utils.findRequiredViewAsType(source, R.id.withdraw_record_titleBar, "field 'withdraw_record_titleBar'", EasyTitleBar.class);
    target.all_order_text = Utils.findRequiredViewAsType(source, R.id.all_order_text, "field 'all_order_text'", TextView.class);
    target.all_order_line = Utils.findRequiredView(source, R.id.all_order_line, "field 'all_order_line'");
    target.wait_pay_text = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'wait_pay_text'", TextView.class);
    target.wait_pay_line = Utils.findRequiredView(source, R.id.wait_pay_line, "field 'wait_pay_line'");
    target.wait_send_text = Utils.findRequiredViewAsType(source, R.id.wait_send_text, "field 'wait_send_text'", TextView.class);
    target.wait_send_line = Utils.findRequiredView(source, R.id.wait_send_line, "field 'wait_send_line'");
    target.withdraw_record_list = Utils.findRequiredViewAsType(source, R.id.withdraw_record_list, "field 'withdraw_record_list'", RecyclerView.class);
    target.withdraw_record_refresh = Utils.findRequiredViewAsType(source, R.id.withdraw_record_refresh, "field 'withdraw_record_refresh'", SmartRefreshLayout.class);
    // All three layouts share one handler, so onViewClicked must tell them apart by the view
    // passed in; the debouncing listener ignores taps arriving while a previous click is still
    // being handled.
    view = Utils.findRequiredView(source, R.id.all_order_layout, "method 'onViewClicked'");
    viewAllOrderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay_layout, "method 'onViewClicked'");
    viewWaitPayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send_layout, "method 'onViewClicked'");
    viewWaitSendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // The target is cleared before the fields, so a repeated call hits this check instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_record_titleBar = null;
    target.all_order_text = null;
    target.all_order_line = null;
    target.wait_pay_text = null;
    target.wait_pay_line = null;
    target.wait_send_text = null;
    target.wait_send_line = null;
    target.withdraw_record_list = null;
    target.withdraw_record_refresh = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity
    // through the captured target.
    viewAllOrderLayout.setOnClickListener(null);
    viewAllOrderLayout = null;
    viewWaitPayLayout.setOnClickListener(null);
    viewWaitPayLayout = null;
    viewWaitSendLayout.setOnClickListener(null);
    viewWaitSendLayout = null;
  }
}

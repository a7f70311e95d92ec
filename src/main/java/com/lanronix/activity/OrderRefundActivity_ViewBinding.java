/*
 * Attaches the views of an OrderRefundActivity to its fields by id and clears them again on
 * unbind. The constructor looks up each id in the source view and casts the view, failing with the
 * quoted field name if a view is missing or has another type. No click listeners are set here, so
 * unbind only sets the fields to null. unbind can run once; a second call throws because target is
 * already null.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  /**
   * Uses the window's decor view as the root of every id search.
   */
  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    this.target = target;

    target.order_refund_titleBar = Utils.findRequiredViewAsType(source, R.id.order_refund_titleBar, "field 'order_refund_titleBar'", EasyTitleBar.class);
    target.refunding_layout = Utils.findRequiredViewAsType(source, R.id.refunding_layout, "field 'refunding_layout'", LinearLayout.class);
    target.already_refund = Utils.findRequiredViewAsType(source, R.id.already_refund, "field 'already_refund'", LinearLayout.class);
    target.refunding_remaining_time = Utils.findRequiredViewAsType(source, R.id.refunding_remaining_time, "field 'refunding_remaining_time'", TextView.class);
    target.refunding_state = Utils.findRequiredViewAsType(source, R.id.refunding_state, "field 'refunding_state'", TextView.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refund_reason'", TextView.class);
    target.refund_price = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refund_price'", TextView.class);
    target.refund_time = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refund_time'", TextView.class);
    target.cancle_apply = Utils.findRequiredViewAsType(source, R.id.cancle_apply, "field 'cancle_apply'", TextView.class);
    target.order_detail_commodity = Utils.findRequiredViewAsType(source, R.id.order_detail_commodity, "field 'order_detail_commodity'", RecyclerView.class);
  }

  /**
   * Clearing target before the fields makes any later unbind fail at once instead of nulling the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_refund_titleBar = null;
    target.refunding_layout = null;
    target.already_refund = null;
    target.refunding_remaining_time = null;
    target.refunding_state = null;
    target.refund_reason = null;
    target.refund_price = null;
    target.refund_time = null;
    target.cancle_apply = null;
    target.order_detail_commodity = null;
  }
}

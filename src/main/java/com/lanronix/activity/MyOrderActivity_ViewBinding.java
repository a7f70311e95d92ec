/*
 * Connects MyOrderActivity's annotated fields to views in its layout and routes taps on the five
 * tab layouts to onViewClicked; unbind undoes both. The constructor looks up each view by id under
 * a root view and fails if a view is missing or has the wrong type. It also keeps its own
 * reference to each clickable layout, so unbind can detach that layout's listener after clearing
 * the activity's fields. unbind may run only once per binding.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * These are the binding's own references to the five tab layouts, kept so unbind can remove
   * their listeners after the activity's fields are nulled.
   */
  private View allOrderLayoutView;
  private View waitPayLayoutView;
  private View waitSendLayoutView;
  private View waitReceiveLayoutView;
  private View orderRefundLayoutView;
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mine_order_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_order_titleBar, "field 'mine_order_titleBar'", EasyTitleBar.class);
    target.all_order_text = Utils.findRequiredViewAsType(source, R.id.all_order_text, "field 'all_order_text'", TextView.class);
    target.all_order_line = Utils.findRequiredView(source, R.id.all_order_line, "field 'all_order_line'");
    target.wait_pay_text = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'wait_pay_text'", TextView.class);
    target.wait_pay_line = Utils.findRequiredView(source, R.id.wait_pay_line, "field 'wait_pay_line'");
    target.wait_send_text = Utils.findRequiredViewAsType(source, R.id.wait_send_text, "field 'wait_send_text'", TextView.class);
    target.wait_send_line = Utils.findRequiredView(source, R.id.wait_send_line, "field 'wait_send_line'");
    target.wait_receive_text = Utils.findRequiredViewAsType(source, R.id.wait_receive_text, "field 'wait_receive_text'", TextView.class);
    target.wait_receive_line = Utils.findRequiredView(source, R.id.wait_receive_line, "field 'wait_receive_line'");
    target.order_refund_text = Utils.findRequiredViewAsType(source, R.id.order_refund_text, "field 'order_refund_text'", TextView.class);
    target.order_refund_line = Utils.findRequiredView(source, R.id.order_refund_line, "field 'order_refund_line'");
    // Each layout is looked up once and used for both the field and the listener; the message also
    // names the method because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.all_order_layout, "field 'all_order_layout' and method 'onViewClicked'");
    target.all_order_layout = Utils.castView(view, R.id.all_order_layout, "field 'all_order_layout'", RelativeLayout.class);
    allOrderLayoutView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted after a
    // previous click has run, so two very fast taps call onViewClicked once; all five layouts
    // share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay_layout, "field 'wait_pay_layout' and method 'onViewClicked'");
    target.wait_pay_layout = Utils.castView(view, R.id.wait_pay_layout, "field 'wait_pay_layout'", RelativeLayout.class);
    waitPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send_layout, "field 'wait_send_layout' and method 'onViewClicked'");
    target.wait_send_layout = Utils.castView(view, R.id.wait_send_layout, "field 'wait_send_layout'", RelativeLayout.class);
    waitSendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive_layout, "field 'wait_receive_layout' and method 'onViewClicked'");
    target.wait_receive_layout = Utils.castView(view, R.id.wait_receive_layout, "field 'wait_receive_layout'", RelativeLayout.class);
    waitReceiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_refund_layout, "field 'order_refund_layout' and method 'onViewClicked'");
    target.order_refund_layout = Utils.castView(view, R.id.order_refund_layout, "field 'order_refund_layout'", RelativeLayout.class);
    orderRefundLayoutView = view;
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
    MyOrderActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they do not outlive the binding.
    target.mine_order_titleBar = null;
    target.all_order_text = null;
    target.all_order_line = null;
    target.wait_pay_text = null;
    target.wait_pay_line = null;
    target.wait_send_text = null;
    target.wait_send_line = null;
    target.wait_receive_text = null;
    target.wait_receive_line = null;
    target.order_refund_text = null;
    target.order_refund_line = null;
    target.all_order_layout = null;
    target.wait_pay_layout = null;
    target.wait_send_layout = null;
    target.wait_receive_layout = null;
    target.order_refund_layout = null;

    // Detaching the listeners stops later clicks from reaching the activity through the final
    // target the listeners captured.
    allOrderLayoutView.setOnClickListener(null);
    allOrderLayoutView = null;
    waitPayLayoutView.setOnClickListener(null);
    waitPayLayoutView = null;
    waitSendLayoutView.setOnClickListener(null);
    waitSendLayoutView = null;
    waitReceiveLayoutView.setOnClickListener(null);
    waitReceiveLayoutView = null;
    orderRefundLayoutView.setOnClickListener(null);
    orderRefundLayoutView = null;
  }
}

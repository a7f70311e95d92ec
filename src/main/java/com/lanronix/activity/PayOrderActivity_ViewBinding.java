/*
 * Fills PayOrderActivity's title bar, price text and two icon fields from a view tree. It also
 * wires the ali_pay, weixin_pay and comfire_pay views to the activity's onViewClicked, which tells
 * them apart by view id. Each click passes through a debouncing listener. unbind clears the
 * fields, detaches all three listeners, and throws if called again.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View view2131230791;

  private View view2131231629;

  private View view2131230918;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The three click views are not stored in activity fields;
    // they are kept here only so their listeners can be removed later.
    View view;
    target.pay_order_titleBar = Utils.findRequiredViewAsType(source, R.id.pay_order_titleBar, "field 'pay_order_titleBar'", EasyTitleBar.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    target.ali_pay_icon = Utils.findRequiredViewAsType(source, R.id.ali_pay_icon, "field 'ali_pay_icon'", ImageView.class);
    target.weixin_pay_icon = Utils.findRequiredViewAsType(source, R.id.weixin_pay_icon, "field 'weixin_pay_icon'", ImageView.class);
    // All three views share one handler. An id without a case in onViewClicked's switch would be
    // ignored there.
    view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onViewClicked'");
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_pay, "method 'onViewClicked'");
    view2131231629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comfire_pay, "method 'onViewClicked'");
    view2131230918 = view;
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
    PayOrderActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_order_titleBar = null;
    target.pay_price = null;
    target.ali_pay_icon = null;
    target.weixin_pay_icon = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231629.setOnClickListener(null);
    view2131231629 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}

/*
 * Binds PayResultActivity's title bar, result text and icon, plus the return_order_list and
 * again_pay buttons. Each button is also routed to onViewClicked through a debouncing listener.
 * The two button views are held in extra fields so unbind can remove their listeners after
 * clearing the activity's fields. unbind may run once; a second call throws.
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

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view2131230789;

  private View view2131231392;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.pay_result_titleBar = Utils.findRequiredViewAsType(source, R.id.pay_result_titleBar, "field 'pay_result_titleBar'", EasyTitleBar.class);
    target.pay_result = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'pay_result'", TextView.class);
    target.pay_result_icon = Utils.findRequiredViewAsType(source, R.id.pay_result_icon, "field 'pay_result_icon'", ImageView.class);
    // Each button view is found once and used both as an activity field and as a click source. The
    // description string names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.return_order_list, "field 'return_order_list' and method 'onViewClicked'");
    target.return_order_list = Utils.castView(view, R.id.return_order_list, "field 'return_order_list'", TextView.class);
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_pay, "field 'again_pay' and method 'onViewClicked'");
    target.again_pay = Utils.castView(view, R.id.again_pay, "field 'again_pay'", TextView.class);
    view2131230789 = view;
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.pay_result_titleBar = null;
    target.pay_result = null;
    target.pay_result_icon = null;
    target.return_order_list = null;
    target.again_pay = null;

    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}

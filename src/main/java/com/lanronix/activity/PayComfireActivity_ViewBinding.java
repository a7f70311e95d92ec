/*
 * Binds PayComfireActivity's title bar, price text and right_now_pay button from a view tree into
 * the activity's fields. Clicks on the button reach the activity's onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the fields and removing the listener, and
 * it may run only once.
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

public class PayComfireActivity_ViewBinding implements Unbinder {
  private PayComfireActivity target;

  private View view2131231396;

  @UiThread
  public PayComfireActivity_ViewBinding(PayComfireActivity target) {
    // With no source given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayComfireActivity_ViewBinding(final PayComfireActivity target, View source) {
    this.target = target;

    View view;
    target.pay_comfire_titleBar = Utils.findRequiredViewAsType(source, R.id.pay_comfire_titleBar, "field 'pay_comfire_titleBar'", EasyTitleBar.class);
    target.pay_comfire_price = Utils.findRequiredViewAsType(source, R.id.pay_comfire_price, "field 'pay_comfire_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_now_pay, "field 'right_now_pay' and method 'onViewClicked'");
    target.right_now_pay = Utils.castView(view, R.id.right_now_pay, "field 'right_now_pay'", TextView.class);
    // The button view is kept here so unbind can still detach its click listener after the
    // activity field is cleared.
    view2131231396 = view;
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
    PayComfireActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_comfire_titleBar = null;
    target.pay_comfire_price = null;
    target.right_now_pay = null;

    view2131231396.setOnClickListener(null);
    view2131231396 = null;
  }
}

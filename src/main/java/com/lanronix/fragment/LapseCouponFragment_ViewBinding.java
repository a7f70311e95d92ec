/*
 * Looks up the required coupon_list RecyclerView in the inflated layout and stores it in the
 * fragment's field, throwing if it is absent or of another type. unbind clears that field and the
 * target.
 */
package com.lanronix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class LapseCouponFragment_ViewBinding implements Unbinder {
  private LapseCouponFragment target;

  @UiThread
  public LapseCouponFragment_ViewBinding(LapseCouponFragment target, View source) {
    this.target = target;

    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LapseCouponFragment target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_list = null;
  }
}

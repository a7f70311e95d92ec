/*
 * Fills the view fields of CouponDialog from a view tree and clears them again. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content must already be
 * set, and unbind nulls the fields and may run only once.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class, so
    // a layout change surfaces here at bind time.
    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
    target.know = Utils.findRequiredViewAsType(source, R.id.know, "field 'know'", TextView.class);
    target.coupon_close = Utils.findRequiredViewAsType(source, R.id.coupon_close, "field 'coupon_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_list = null;
    target.know = null;
    target.coupon_close = null;
  }
}

/*
 * Connects ApplyAfterSaleActivity to its layout. The constructor finds each view named by the
 * activity's annotated fields, casts it to the field's type and stores it, then attaches
 * debouncing click listeners to five views that all call onViewClicked. The clickable views are
 * also kept in this object's fields so that unbind can detach their listeners. unbind clears the
 * activity's view fields and those listeners, and may run only once.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private ApplyAfterSaleActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view2131231377;

  private View view2131230858;

  private View view2131231375;

  private View view2131231379;

  private View view2131230919;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as it is
    // in loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(final ApplyAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, and the message
    // names the field.
    target.apply_after_sale_titleBar = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_titleBar, "field 'apply_after_sale_titleBar'", EasyTitleBar.class);
    target.photo_certificate = Utils.findRequiredViewAsType(source, R.id.photo_certificate, "field 'photo_certificate'", RecyclerView.class);
    target.refund_goods_money = Utils.findRequiredViewAsType(source, R.id.refund_goods_money, "field 'refund_goods_money'", ImageView.class);
    target.refund_goods = Utils.findRequiredViewAsType(source, R.id.refund_goods, "field 'refund_goods'", ImageView.class);
    target.refund_reason_text = Utils.findRequiredViewAsType(source, R.id.refund_reason_text, "field 'refund_reason_text'", TextView.class);
    // commit_apply is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.commit_apply, "field 'commit_apply' and method 'onViewClicked'");
    target.commit_apply = Utils.castView(view, R.id.commit_apply, "field 'commit_apply'", TextView.class);
    view2131230919 = view;
    // Clicks that arrive in quick succession are dropped, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input_price = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'input_price'", EditText.class);
    target.refund_description = Utils.findRequiredViewAsType(source, R.id.refund_description, "field 'refund_description'", EditText.class);
    // These four views have no field, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.cancle_apply, "method 'onViewClicked'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_reason, "method 'onViewClicked'");
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_goods_money_layout, "method 'onViewClicked'");
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_goods_layout, "method 'onViewClicked'");
    view2131231375 = view;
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
    ApplyAfterSaleActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_after_sale_titleBar = null;
    target.photo_certificate = null;
    target.refund_goods_money = null;
    target.refund_goods = null;
    target.refund_reason_text = null;
    target.commit_apply = null;
    target.input_price = null;
    target.refund_description = null;

    // Removing each listener drops its reference back to the activity.
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
  }
}

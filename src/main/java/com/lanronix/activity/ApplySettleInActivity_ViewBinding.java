/*
 * Fills ApplySettleInActivity's bound view fields from its layout and routes clicks on the upload,
 * submit and delete views to the activity's onClick. The constructor finds each view by id and
 * fails with the given description if a view is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners and null every field; unbind may run
 * only once.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class ApplySettleInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ApplySettleInActivity target;

  /**
   * Upload view, kept so unbind can remove its listener.
   */
  private View view2131231548;

  /**
   * Submit view, kept only for unbind, since the activity has no field for it.
   */
  private View view2131230919;

  /**
   * Delete view, kept only for unbind.
   */
  private View view2131230843;

  @UiThread
  public ApplySettleInActivity_ViewBinding(ApplySettleInActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; the
    // activity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySettleInActivity_ViewBinding(final ApplySettleInActivity target, View source) {
    this.target = target;

    View view;
    target.apply_settle_in_titleBar = Utils.findRequiredViewAsType(source, R.id.apply_settle_in_titleBar, "field 'apply_settle_in_titleBar'", EasyTitleBar.class);
    target.input_real_name = Utils.findRequiredViewAsType(source, R.id.input_real_name, "field 'input_real_name'", EditText.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText.class);
    target.input_idcard = Utils.findRequiredViewAsType(source, R.id.input_idcard, "field 'input_idcard'", EditText.class);
    target.input_reason = Utils.findRequiredViewAsType(source, R.id.input_reason, "field 'input_reason'", EditText.class);
    // The upload view is both a field and a click target, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.upload_business_license, "field 'upload_business_license' and method 'onClick'");
    target.upload_business_license = Utils.castView(view, R.id.upload_business_license, "field 'upload_business_license'", ImageView.class);
    view2131231548 = view;
    // A debouncing listener, so rapid repeated taps do not call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.business_license_img = Utils.findRequiredViewAsType(source, R.id.business_license_img, "field 'business_license_img'", ImageView.class);
    target.business_license_layout = Utils.findRequiredViewAsType(source, R.id.business_license_layout, "field 'business_license_layout'", RelativeLayout.class);
    // Submit and delete are click targets only, with no matching activity field.
    view = Utils.findRequiredView(source, R.id.commit_apply, "method 'onClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_license_delete, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySettleInActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply_settle_in_titleBar = null;
    target.input_real_name = null;
    target.input_phone = null;
    target.input_idcard = null;
    target.input_reason = null;
    target.upload_business_license = null;
    target.business_license_img = null;
    target.business_license_layout = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}

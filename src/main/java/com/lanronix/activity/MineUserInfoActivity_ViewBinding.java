/*
 * Connects MineUserInfoActivity's profile views to its fields and its click handling. The
 * constructor fills ten fields by id and puts a debouncing listener on six views. Every listener
 * forwards to target.onViewClicked, which tells the views apart by id. unbind clears the fields
 * and the listeners in one pass. city_tv, privacy_protocol and user_protocol are both fields and
 * click targets, so each is looked up twice.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

/**
 * Binds the profile fields and routes taps on logout, about us, the city, the gender row and the
 * two protocol links to onViewClicked.
 */
public class MineUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private MineUserInfoActivity target;

  /**
   * Each of the six click targets is held so unbind can remove its listener.
   */
  private View loginoutView;

  private View aboutUsView;

  private View cityTvView;

  private View genderLayoutView;

  private View privacyProtocolView;

  private View userProtocolView;

  @UiThread
  public MineUserInfoActivity_ViewBinding(MineUserInfoActivity target) {
    // Uses the decor view as root, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUserInfoActivity_ViewBinding(final MineUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent from the layout or the view is not the
    // requested class. For example, phone_tv must be an EditText and head_iv a RoundedImageView.
    target.mine_info_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_info_titleBar, "field 'mine_info_titleBar'", EasyTitleBar.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", RoundedImageView.class);
    target.nick_tv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nick_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", EditText.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.gender_tv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'gender_tv'", TextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cache_tv'", TextView.class);
    target.soft_version = Utils.findRequiredViewAsType(source, R.id.soft_version, "field 'soft_version'", TextView.class);
    target.privacy_protocol = Utils.findRequiredViewAsType(source, R.id.privacy_protocol, "field 'privacy_protocol'", TextView.class);
    target.user_protocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'user_protocol'", TextView.class);
    // loginout has no field on the activity, so the description names only the method. That text
    // appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.loginout, "method 'onViewClicked'");
    loginoutView = view;
    // A second tap that arrives before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same view as the city_tv field, now bound for clicks. The description names both uses, so a
    // missing-view error mentions both.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'onViewClicked'");
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "method 'onViewClicked'");
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // privacy_protocol and user_protocol follow the same double lookup as city_tv: one for the
    // field, one for the listener.
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "field 'privacy_protocol' and method 'onViewClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "field 'user_protocol' and method 'onViewClicked'");
    userProtocolView = view;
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
    MineUserInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.mine_info_titleBar = null;
    target.head_iv = null;
    target.nick_tv = null;
    target.phone_tv = null;
    target.city_tv = null;
    target.gender_tv = null;
    target.cache_tv = null;
    target.soft_version = null;
    target.privacy_protocol = null;
    target.user_protocol = null;

    // Removing the listeners breaks the link from each view back to the activity. Each view
    // reference is then cleared.
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}

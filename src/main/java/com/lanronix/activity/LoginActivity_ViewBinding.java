/*
 * Connects LoginActivity's views to its fields and its click handling. The constructor looks up
 * four views by id into the activity's fields. It also wraps four clickable views in
 * DebouncingOnClickListener, each forwarding the tapped view to target.OnClick. unbind undoes all
 * of this once. The single-argument constructor uses the window's decor view as the root for every
 * lookup.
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

import com.lanronix.R;

/**
 * Binds the login form and routes taps on the code button, the login button and the two protocol
 * links to OnClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Click-bound views are kept so unbind can detach their listeners.
   */
  private View getCodeView;

  private View btnTvView;

  private View userProtocolView;

  private View privacyProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The content view must already be set, because every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must change together.
    target.get_code = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'get_code'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.psw_et = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'psw_et'", EditText.class);
    target.login_title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'login_title'", TextView.class);
    // get_code is looked up again as a plain View for its listener, so the same view sits in both
    // the field and getCodeView.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'OnClick'");
    getCodeView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv, "method 'OnClick'");
    btnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "method 'OnClick'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "method 'OnClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get_code = null;
    target.phone_et = null;
    target.psw_et = null;
    target.login_title = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btnTvView.setOnClickListener(null);
    btnTvView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}

/*
 * Connects ChooseLoginActivity to its layout. The constructor looks up the title bar into the
 * activity's field and sends clicks on the weixin_login and phone_login views to the activity's
 * OnClick method. Both clickable views are kept here so that unbind can detach their listeners.
 * unbind may run only once; a second call throws.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  /**
   * Held only so that unbind can remove the listener from the weixin_login view. The phone_login
   * view is held below for the same reason.
   */
  private View view2131231410;

  private View view2131230871;

  @UiThread
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only finds the views
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    target.choose_login_title = Utils.findRequiredViewAsType(source, R.id.choose_login_title, "field 'choose_login_title'", EasyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'OnClick'");
    view2131231410 = view;
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'OnClick'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails the null check above instead of
    // touching fields that were already released.
    this.target = null;

    target.choose_login_title = null;

    view2131231410.setOnClickListener(null);
    view2131231410 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
  }
}

/*
 * ButterKnife binding for CallPhoneDialog2 that fills the confirm and cancel TextViews, and fills
 * phone_tv from the view with id phone. The one-argument constructor searches the window's decor
 * view, so it only works once the content view has been set, which is why onCreate binds after
 * setContentView. unbind clears the fields and can only run once.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class CallPhoneDialog2_ViewBinding implements Unbinder {
  private CallPhoneDialog2 target;

  @UiThread
  public CallPhoneDialog2_ViewBinding(CallPhoneDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneDialog2_ViewBinding(CallPhoneDialog2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change shows up at bind time.
    target.call_phone_comfire = Utils.findRequiredViewAsType(source, R.id.call_phone_comfire, "field 'call_phone_comfire'", TextView.class);
    target.call_phone_cancle = Utils.findRequiredViewAsType(source, R.id.call_phone_cancle, "field 'call_phone_cancle'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneDialog2 target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_phone_comfire = null;
    target.call_phone_cancle = null;
    target.phone_tv = null;
  }
}

/*
 * ButterKnife binding for CallPhoneDialog that fills the confirm, cancel and phone TextViews from
 * the dialog's window. Lookup goes through the decor view, so binding has to come after
 * setContentView, as it does in onCreate. unbind clears the three fields and drops the target, and
 * it can only be called once.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
  private CallPhoneDialog target;

  @UiThread
  public CallPhoneDialog_ViewBinding(CallPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw when the binding
    // is created, not later on a click.
    target.call_phone_comfire = Utils.findRequiredViewAsType(source, R.id.call_phone_comfire, "field 'call_phone_comfire'", TextView.class);
    target.call_phone_cancle = Utils.findRequiredViewAsType(source, R.id.call_phone_cancle, "field 'call_phone_cancle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneDialog target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.call_phone_comfire = null;
    target.call_phone_cancle = null;
    target.phone = null;
  }
}

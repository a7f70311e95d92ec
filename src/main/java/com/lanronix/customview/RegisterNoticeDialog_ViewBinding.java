/*
 * Binds a RegisterNoticeDialog's four @BindView TextViews by looking them up by id, by default
 * under the dialog window's decor view, and writing them into its fields. unbind clears those
 * fields and drops the binder's reference to the dialog.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class RegisterNoticeDialog_ViewBinding implements Unbinder {
  private RegisterNoticeDialog target;

  @UiThread
  public RegisterNoticeDialog_ViewBinding(RegisterNoticeDialog target) {
    // Uses the decor view, so it must be created after the dialog's content is set; before that
    // the ids cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNoticeDialog_ViewBinding(RegisterNoticeDialog target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id is missing or the
    // view is not a TextView.
    target.dont_argee_regsiter = Utils.findRequiredViewAsType(source, R.id.dont_argee_regsiter, "field 'dont_argee_regsiter'", TextView.class);
    target.argee_regsiter = Utils.findRequiredViewAsType(source, R.id.argee_regsiter, "field 'argee_regsiter'", TextView.class);
    target.register_notice_content = Utils.findRequiredViewAsType(source, R.id.register_notice_content, "field 'register_notice_content'", TextView.class);
    target.user_protocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'user_protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNoticeDialog target = this.target;
    // A second unbind throws instead of repeating, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so afterwards the binder no longer holds the
    // dialog.
    this.target = null;

    target.dont_argee_regsiter = null;
    target.argee_regsiter = null;
    target.register_notice_content = null;
    target.user_protocol = null;
  }
}

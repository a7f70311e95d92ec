/*
 * Binds the title bar, submit TextView and content EditText of a HelpFeedbackActivity under a root
 * view, each as a required view of a fixed class, and nulls them in unbind.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    // Roots the lookup at the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target, View source) {
    this.target = target;

    target.help_feedback_titleBar = Utils.findRequiredViewAsType(source, R.id.help_feedback_titleBar, "field 'help_feedback_titleBar'", EasyTitleBar.class);
    target.commit_feedback = Utils.findRequiredViewAsType(source, R.id.commit_feedback, "field 'commit_feedback'", TextView.class);
    // A missing id or a view of another class throws an IllegalStateException naming the field, so
    // a layout change that drops the EditText fails at bind time.
    target.help_feedback_content = Utils.findRequiredViewAsType(source, R.id.help_feedback_content, "field 'help_feedback_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedbackActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_feedback_titleBar = null;
    target.commit_feedback = null;
    target.help_feedback_content = null;
  }
}

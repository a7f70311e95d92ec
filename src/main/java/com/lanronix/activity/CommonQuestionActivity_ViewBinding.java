/*
 * Binds the title bar and question TextView of a CommonQuestionActivity as required views under a
 * root and nulls them in unbind, which throws if called twice.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
  private CommonQuestionActivity target;

  @UiThread
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
    // Uses the window decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target, View source) {
    this.target = target;

    target.common_question_titleBar = Utils.findRequiredViewAsType(source, R.id.common_question_titleBar, "field 'common_question_titleBar'", EasyTitleBar.class);
    target.common_question = Utils.findRequiredViewAsType(source, R.id.common_question, "field 'common_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, so the check above catches a repeat call.
    this.target = null;

    target.common_question_titleBar = null;
    target.common_question = null;
  }
}

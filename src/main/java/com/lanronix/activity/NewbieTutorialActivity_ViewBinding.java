/*
 * Binds NewbieTutorialActivity's title bar and list fields to views found under a root view, using
 * the window's decor view when no root is given, and clears them again in unbind.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class NewbieTutorialActivity_ViewBinding implements Unbinder {
  private NewbieTutorialActivity target;

  @UiThread
  public NewbieTutorialActivity_ViewBinding(NewbieTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewbieTutorialActivity_ViewBinding(NewbieTutorialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.newbie_tutorial_titleBar = Utils.findRequiredViewAsType(source, R.id.newbie_tutorial_titleBar, "field 'newbie_tutorial_titleBar'", EasyTitleBar.class);
    target.newbie_tutorial_list = Utils.findRequiredViewAsType(source, R.id.newbie_tutorial_list, "field 'newbie_tutorial_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbieTutorialActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newbie_tutorial_titleBar = null;
    target.newbie_tutorial_list = null;
  }
}

/*
 * Connects InputInviteCodeActivity's title bar and invite-code field to views found by id, and
 * routes clicks on the confirm button to onViewClicked. unbind clears both fields and detaches the
 * listener.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  private View inputInviteCodeComfireView;

  @UiThread
  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.input_invite_code_title = Utils.findRequiredViewAsType(source, R.id.input_invite_code_title, "field 'input_invite_code_title'", EasyTitleBar.class);
    target.input_invite_code = Utils.findRequiredViewAsType(source, R.id.input_invite_code, "field 'input_invite_code'", EditText.class);
    // The view is looked up without a type check, since it is only used for its click listener.
    view = Utils.findRequiredView(source, R.id.input_invite_code_comfire, "method 'onViewClicked'");
    inputInviteCodeComfireView = view;
    // The debouncing listener merges rapid repeated taps, so one burst sends one lookup request.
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
    InputInviteCodeActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_invite_code_title = null;
    target.input_invite_code = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    inputInviteCodeComfireView.setOnClickListener(null);
    inputInviteCodeComfireView = null;
  }
}

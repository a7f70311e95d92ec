/*
 * Looks up DeleteHistoryDialog's confirm and cancel text views, stores them on the dialog and
 * clears them on unbind. Given only the dialog, it searches the window's decor view, so the
 * content view must be set first.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class DeleteHistoryDialog_ViewBinding implements Unbinder {
  private DeleteHistoryDialog target;

  @UiThread
  public DeleteHistoryDialog_ViewBinding(DeleteHistoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteHistoryDialog_ViewBinding(DeleteHistoryDialog target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here.
    target.delete_record_comfire = Utils.findRequiredViewAsType(source, R.id.delete_record_comfire, "field 'delete_record_comfire'", TextView.class);
    target.delete_record_cancle = Utils.findRequiredViewAsType(source, R.id.delete_record_cancle, "field 'delete_record_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteHistoryDialog target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_record_comfire = null;
    target.delete_record_cancle = null;
  }
}

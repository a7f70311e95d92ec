/*
 * Assigns DeleteFavoriteDialog's confirm and cancel text views from a view tree and nulls them on
 * unbind. The one-argument form searches the dialog window's decor view, so it is used after the
 * content view is set, and unbind can run only once.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class DeleteFavoriteDialog_ViewBinding implements Unbinder {
  private DeleteFavoriteDialog target;

  @UiThread
  public DeleteFavoriteDialog_ViewBinding(DeleteFavoriteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteFavoriteDialog_ViewBinding(DeleteFavoriteDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView.
    target.delete_favorite_comfire = Utils.findRequiredViewAsType(source, R.id.delete_favorite_comfire, "field 'delete_favorite_comfire'", TextView.class);
    target.delete_favorite_cancle = Utils.findRequiredViewAsType(source, R.id.delete_favorite_cancle, "field 'delete_favorite_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteFavoriteDialog target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_favorite_comfire = null;
    target.delete_favorite_cancle = null;
  }
}

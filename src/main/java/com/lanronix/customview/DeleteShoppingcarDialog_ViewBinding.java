/*
 * Binds DeleteShoppingcarDialog's confirm and cancel TextViews from a view tree and nulls them on
 * unbind. The single-argument constructor uses the dialog window's decor view as the tree, so it
 * relies on the content view already being in place.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;

public class DeleteShoppingcarDialog_ViewBinding implements Unbinder {
  private DeleteShoppingcarDialog target;

  @UiThread
  public DeleteShoppingcarDialog_ViewBinding(DeleteShoppingcarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteShoppingcarDialog_ViewBinding(DeleteShoppingcarDialog target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or is not a TextView.
    target.delete_shoppingcar_comfire = Utils.findRequiredViewAsType(source, R.id.delete_shoppingcar_comfire, "field 'delete_shoppingcar_comfire'", TextView.class);
    target.delete_shoppingcar_cancle = Utils.findRequiredViewAsType(source, R.id.delete_shoppingcar_cancle, "field 'delete_shoppingcar_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteShoppingcarDialog target = this.target;
    // Clearing happens only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_shoppingcar_comfire = null;
    target.delete_shoppingcar_cancle = null;
  }
}

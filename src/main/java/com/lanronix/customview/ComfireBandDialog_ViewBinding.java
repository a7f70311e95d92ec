package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;

/**
 * Generated ButterKnife binding for ComfireBandDialog. It finds the avatar, the nickname and the
 * two button views in a source view and writes them into the dialog's package-visible fields;
 * unbind nulls those fields again. The single-argument constructor uses the dialog window's decor
 * view as the source, so it must run after the content view is set.
 */
public class ComfireBandDialog_ViewBinding implements Unbinder {
  private ComfireBandDialog target;

  @UiThread
  public ComfireBandDialog_ViewBinding(ComfireBandDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfireBandDialog_ViewBinding(ComfireBandDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.invite_user_head = Utils.findRequiredViewAsType(source, R.id.invite_user_head, "field 'invite_user_head'", RoundedImageView.class);
    target.invite_user_nick = Utils.findRequiredViewAsType(source, R.id.invite_user_nick, "field 'invite_user_nick'", TextView.class);
    target.comfire_band_cancel = Utils.findRequiredViewAsType(source, R.id.comfire_band_cancel, "field 'comfire_band_cancel'", TextView.class);
    target.comfire_band_comfire = Utils.findRequiredViewAsType(source, R.id.comfire_band_comfire, "field 'comfire_band_comfire'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfireBandDialog target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_user_head = null;
    target.invite_user_nick = null;
    target.comfire_band_cancel = null;
    target.comfire_band_comfire = null;
  }
}

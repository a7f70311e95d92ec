/*
 * Binds the eight annotated view fields of VipUserDetailDialog by id and later clears them. The
 * one-argument constructor searches the dialog's decor view, which is how ButterKnife.bind(dialog)
 * reaches it, and unbind may succeed only once.
 */
package com.lanronix.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;

public class VipUserDetailDialog_ViewBinding implements Unbinder {
  private VipUserDetailDialog target;

  @UiThread
  public VipUserDetailDialog_ViewBinding(VipUserDetailDialog target) {
    // Views exist under the decor view only after setContentView has run, so binding must come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUserDetailDialog_ViewBinding(VipUserDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the expected class, and the description names the field in the message.
    target.vip_user_detail_close = Utils.findRequiredViewAsType(source, R.id.vip_user_detail_close, "field 'vip_user_detail_close'", ImageView.class);
    target.vip_user_head = Utils.findRequiredViewAsType(source, R.id.vip_user_head, "field 'vip_user_head'", RoundedImageView.class);
    target.vip_user_nick = Utils.findRequiredViewAsType(source, R.id.vip_user_nick, "field 'vip_user_nick'", TextView.class);
    target.vip_user_invite_id = Utils.findRequiredViewAsType(source, R.id.vip_user_invite_id, "field 'vip_user_invite_id'", TextView.class);
    target.vip_user_invite_id_copy = Utils.findRequiredViewAsType(source, R.id.vip_user_invite_id_copy, "field 'vip_user_invite_id_copy'", TextView.class);
    target.previous_month_income = Utils.findRequiredViewAsType(source, R.id.previous_month_income, "field 'previous_month_income'", TextView.class);
    target.total_income = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'total_income'", TextView.class);
    target.vip_register_time = Utils.findRequiredViewAsType(source, R.id.vip_register_time, "field 'vip_register_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUserDetailDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the dialog no longer refers to its views through them.
    target.vip_user_detail_close = null;
    target.vip_user_head = null;
    target.vip_user_nick = null;
    target.vip_user_invite_id = null;
    target.vip_user_invite_id_copy = null;
    target.previous_month_income = null;
    target.total_income = null;
    target.vip_register_time = null;
  }
}

/*
 * Connects each view field of LookInviteUserDialog to the view with the matching id inside the
 * dialog's window, and clears those fields again on unbind. Each lookup fails with an exception
 * naming the field if the view is missing or has another type.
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

public class LookInviteUserDialog_ViewBinding implements Unbinder {
    private LookInviteUserDialog target;

    @UiThread
    public LookInviteUserDialog_ViewBinding(LookInviteUserDialog target) {
        // Looks the views up under the decor view, so the dialog's content view must already be
        // set, as LookInviteUserDialog.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookInviteUserDialog_ViewBinding(LookInviteUserDialog target, View source) {
        this.target = target;

        target.invite_user_close = Utils.findRequiredViewAsType(source, R.id.invite_user_close, "field 'invite_user_close'", ImageView.class);
        target.invite_user_head = Utils.findRequiredViewAsType(source, R.id.invite_user_head, "field 'invite_user_head'", RoundedImageView.class);
        target.invite_user_nick = Utils.findRequiredViewAsType(source, R.id.invite_user_nick, "field 'invite_user_nick'", TextView.class);
        target.invite_user_id = Utils.findRequiredViewAsType(source, R.id.invite_user_id, "field 'invite_user_id'", TextView.class);
        target.invite_user_id_copy = Utils.findRequiredViewAsType(source, R.id.invite_user_id_copy, "field 'invite_user_id_copy'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LookInviteUserDialog target = this.target;
        // A second unbind throws, because the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invite_user_close = null;
        target.invite_user_head = null;
        target.invite_user_nick = null;
        target.invite_user_id = null;
        target.invite_user_id_copy = null;

    }

}

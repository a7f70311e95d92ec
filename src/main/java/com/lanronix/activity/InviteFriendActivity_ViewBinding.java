/*
 * Connects InviteFriendActivity to its layout. The constructor looks up the four bound views in
 * source, stores them in the activity's fields, and attaches debouncing click listeners to
 * copy_invite_code, copy_url and share_poster; all three forward to onViewClicked. The clicked
 * views are kept in fields so unbind can detach their listeners.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View view7f0800f7;

  private View view7f0800f9;

  private View view7f0802d0;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when a view is absent or of
    // another type.
    target.invite_friend_titleBar = Utils.findRequiredViewAsType(source, R.id.invite_friend_titleBar, "field 'invite_friend_titleBar'", EasyTitleBar.class);
    target.mine_invite_code = Utils.findRequiredViewAsType(source, R.id.mine_invite_code, "field 'mine_invite_code'", TextView.class);
    target.poster_list = Utils.findRequiredViewAsType(source, R.id.poster_list, "field 'poster_list'", RecyclerView.class);
    target.invite_friend_bg = Utils.findRequiredViewAsType(source, R.id.invite_friend_bg, "field 'invite_friend_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy_invite_code, "method 'onViewClicked'");
    view7f0800f7 = view;
    // DebouncingOnClickListener collapses clicks that arrive together into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_url, "method 'onViewClicked'");
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_poster, "method 'onViewClicked'");
    view7f0802d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind throws because the first one nulled target. Clearing the fields and
    // listeners releases the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invite_friend_titleBar = null;
    target.mine_invite_code = null;
    target.poster_list = null;
    target.invite_friend_bg = null;

    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0802d0.setOnClickListener(null);
    view7f0802d0 = null;
  }
}

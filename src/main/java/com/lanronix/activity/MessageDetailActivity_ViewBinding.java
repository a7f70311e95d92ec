/*
 * Binds and unbinds the three annotated views of MessageDetailActivity. The constructors look up
 * each id under a root view and store the view in the matching field, and unbind clears those
 * fields. The one-argument constructor uses the window's decor view as root, so the content view
 * must already be set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.message_detai_titleBar = Utils.findRequiredViewAsType(source, R.id.message_detai_titleBar, "field 'message_detai_titleBar'", EasyTitleBar.class);
    target.message_detail_list = Utils.findRequiredViewAsType(source, R.id.message_detail_list, "field 'message_detail_list'", RecyclerView.class);
    target.message_detail_refresh = Utils.findRequiredViewAsType(source, R.id.message_detail_refresh, "field 'message_detail_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A binding can be undone only once; after the first unbind target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_detai_titleBar = null;
    target.message_detail_list = null;
    target.message_detail_refresh = null;
  }
}

/*
 * Binds WaitSendFragment's list and refresh layout from an inflated view and clears them again;
 * ButterKnife.bind creates it, and the fragment keeps it as its Unbinder.
 */
package com.lanronix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitSendFragment_ViewBinding implements Unbinder {
  private WaitSendFragment target;

  @UiThread
  public WaitSendFragment_ViewBinding(WaitSendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
    target.order_smartRefresh = Utils.findRequiredViewAsType(source, R.id.order_smartRefresh, "field 'order_smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSendFragment target = this.target;
    // Clearing target makes each binding single-use, so a second unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.order_smartRefresh = null;
  }
}

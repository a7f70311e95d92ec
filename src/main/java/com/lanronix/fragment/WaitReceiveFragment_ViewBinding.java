/*
 * Assigns WaitReceiveFragment's two view fields from an inflated layout and clears them again on
 * unbind.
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

public class WaitReceiveFragment_ViewBinding implements Unbinder {
  private WaitReceiveFragment target;

  @UiThread
  public WaitReceiveFragment_ViewBinding(WaitReceiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", RecyclerView.class);
    target.order_smartRefresh = Utils.findRequiredViewAsType(source, R.id.order_smartRefresh, "field 'order_smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitReceiveFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_list = null;
    target.order_smartRefresh = null;
  }
}

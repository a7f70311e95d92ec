/*
 * Connects IncomeDetailActivity's title bar, refresh layout and list fields to views found by id
 * under a source view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that source.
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

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.income_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.income_detail_titleBar, "field 'income_detail_titleBar'", EasyTitleBar.class);
    target.income_detail_list = Utils.findRequiredViewAsType(source, R.id.income_detail_list, "field 'income_detail_list'", RecyclerView.class);
    target.income_detail_refresh = Utils.findRequiredViewAsType(source, R.id.income_detail_refresh, "field 'income_detail_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the null check above
    // instead of running twice.
    this.target = null;

    target.income_detail_titleBar = null;
    target.income_detail_list = null;
    target.income_detail_refresh = null;
  }
}

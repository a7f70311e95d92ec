/*
 * Connects the views of MineVipActivity to thirteen of its fields and routes seven clickable views
 * to target.onViewClicked. Eleven fields go through typed lookups. exclusive_vip_line and
 * ordinary_vip_line are fetched as plain Views with no type check. The click targets are separate
 * ids from the text and icon fields beside them, so the rows take the taps. unbind nulls every
 * field and detaches every listener.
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

/**
 * Implements Unbinder so the activity can release every binding with a single unbind call.
 */
public class MineVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value is what makes a second unbind throw.
   */
  private MineVipActivity target;

  /**
   * Only the constructor's assignments link each of these seven fields to a view: view7f09012b
   * holds exclusive_vip_layout and view7f090134 holds vip_total_num. view7f090131 holds
   * join_in_time and view7f090137 holds filter. view7f09012a holds look_over_invite_people,
   * view7f09012e holds ordinary_vip_layout and view7f090129 holds to_vip_search.
   */
  private View view7f09012b;

  private View view7f090134;

  private View view7f090131;

  private View view7f090137;

  private View view7f09012a;

  private View view7f09012e;

  private View view7f090129;

  @UiThread
  public MineVipActivity_ViewBinding(MineVipActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineVipActivity_ViewBinding(final MineVipActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw if an id is missing from the layout or resolves to a different view
    // class.
    target.mine_vip_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_vip_titleBar, "field 'mine_vip_titleBar'", EasyTitleBar.class);
    target.mine_vip_list = Utils.findRequiredViewAsType(source, R.id.mine_vip_list, "field 'mine_vip_list'", RecyclerView.class);
    target.join_in_time_icon = Utils.findRequiredViewAsType(source, R.id.join_in_time_icon, "field 'join_in_time_icon'", ImageView.class);
    target.vip_total_num_icon = Utils.findRequiredViewAsType(source, R.id.vip_total_num_icon, "field 'vip_total_num_icon'", ImageView.class);
    target.filter_icon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filter_icon'", ImageView.class);
    target.my_vip_number = Utils.findRequiredViewAsType(source, R.id.my_vip_number, "field 'my_vip_number'", TextView.class);
    target.exclusive_vip_text = Utils.findRequiredViewAsType(source, R.id.exclusive_vip_text, "field 'exclusive_vip_text'", TextView.class);
    // No type is requested, so any View class in the layout satisfies these two line fields.
    target.exclusive_vip_line = Utils.findRequiredView(source, R.id.exclusive_vip_line, "field 'exclusive_vip_line'");
    target.ordinary_vip_text = Utils.findRequiredViewAsType(source, R.id.ordinary_vip_text, "field 'ordinary_vip_text'", TextView.class);
    target.ordinary_vip_line = Utils.findRequiredView(source, R.id.ordinary_vip_line, "field 'ordinary_vip_line'");
    target.join_in_time_text = Utils.findRequiredViewAsType(source, R.id.join_in_time_text, "field 'join_in_time_text'", TextView.class);
    target.vip_total_num_text = Utils.findRequiredViewAsType(source, R.id.vip_total_num_text, "field 'vip_total_num_text'", TextView.class);
    target.filter_text = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filter_text'", TextView.class);
    // The layout receives taps, while exclusive_vip_text and exclusive_vip_line are only fields
    // that the activity updates.
    view = Utils.findRequiredView(source, R.id.exclusive_vip_layout, "method 'onViewClicked'");
    view7f09012b = view;
    // Debounced, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vip_total_num is a separate id from vip_total_num_text and vip_total_num_icon, and only it
    // takes taps. join_in_time and filter work the same way.
    view = Utils.findRequiredView(source, R.id.vip_total_num, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_in_time, "method 'onViewClicked'");
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // look_over_invite_people and to_vip_search are click-only. Their views are never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.look_over_invite_people, "method 'onViewClicked'");
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordinary_vip_layout, "method 'onViewClicked'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_vip_search, "method 'onViewClicked'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineVipActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, including the two untyped line views.
    target.mine_vip_titleBar = null;
    target.mine_vip_list = null;
    target.join_in_time_icon = null;
    target.vip_total_num_icon = null;
    target.filter_icon = null;
    target.my_vip_number = null;
    target.exclusive_vip_text = null;
    target.exclusive_vip_line = null;
    target.ordinary_vip_text = null;
    target.ordinary_vip_line = null;
    target.join_in_time_text = null;
    target.vip_total_num_text = null;
    target.filter_text = null;

    // Each listener is removed before its held view is cleared. Without this, taps could still
    // reach an unbound activity.
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}

/*
 * Connects VipRankingActivity to its layout. The constructor finds each required view by id in the
 * given root, or in the activity's decor view, stores it in the activity's fields, and routes
 * clicks on four header views to onViewClicked. It keeps those four views so unbind can detach
 * their listeners; unbind also nulls the activity fields and this object's own references.
 * Construction must come after setContentView, since every lookup runs against the current view
 * tree.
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

public class VipRankingActivity_ViewBinding implements Unbinder {
  private VipRankingActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the other three
   * view fields serve the same purpose for their views.
   */
  private View view2131231519;

  private View view2131230772;

  private View view2131231432;

  private View view2131231036;

  @UiThread
  public VipRankingActivity_ViewBinding(VipRankingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRankingActivity_ViewBinding(final VipRankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field text, when the id is missing or the view has
    // another type, so the layout must contain each of these ids.
    target.vip_ranking_titleBar = Utils.findRequiredViewAsType(source, R.id.vip_ranking_titleBar, "field 'vip_ranking_titleBar'", EasyTitleBar.class);
    target.vip_ranking_list = Utils.findRequiredViewAsType(source, R.id.vip_ranking_list, "field 'vip_ranking_list'", RecyclerView.class);
    target.total_estimate_text = Utils.findRequiredViewAsType(source, R.id.total_estimate_text, "field 'total_estimate_text'", TextView.class);
    target.active_text = Utils.findRequiredViewAsType(source, R.id.active_text, "field 'active_text'", TextView.class);
    target.seven_day_text = Utils.findRequiredViewAsType(source, R.id.seven_day_text, "field 'seven_day_text'", TextView.class);
    target.filter_text = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filter_text'", TextView.class);
    target.total_estimate_icon = Utils.findRequiredViewAsType(source, R.id.total_estimate_icon, "field 'total_estimate_icon'", ImageView.class);
    target.active_icon = Utils.findRequiredViewAsType(source, R.id.active_icon, "field 'active_icon'", ImageView.class);
    target.seven_day_icon = Utils.findRequiredViewAsType(source, R.id.seven_day_icon, "field 'seven_day_icon'", ImageView.class);
    target.filter_icon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filter_icon'", ImageView.class);
    // These four click views are not stored on the activity; all share one handler, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.total_estimate, "method 'onViewClicked'");
    view2131231519 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap on a header is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active, "method 'onViewClicked'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_day, "method 'onViewClicked'");
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
    view2131231036 = view;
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
    VipRankingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_ranking_titleBar = null;
    target.vip_ranking_list = null;
    target.total_estimate_text = null;
    target.active_text = null;
    target.seven_day_text = null;
    target.filter_text = null;
    target.total_estimate_icon = null;
    target.active_icon = null;
    target.seven_day_icon = null;
    target.filter_icon = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
  }
}

/*
 * Binds the home page fragment's views from an inflated layout, sends taps on the search input,
 * message and login views to the fragment's onViewClicked, and undoes all of it in unbind. The
 * constructor writes each required view into the fragment's fields. ButterKnife's Utils throws if
 * an id is absent or if the view has another type. The three clickable views are kept in this
 * object only so unbind can detach their listeners later. unbind must run at most once, since it
 * nulls target and a second call throws.
 */
package com.lanronix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanronix.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private HomePageFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View homepageSearchInputView;

  private View homepageMessageView;

  private View toLoginView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views in turn; each one is copied to its own field
    // before the next lookup overwrites this.
    View view;
    target.homepage_scroll = Utils.findRequiredViewAsType(source, R.id.homepage_scroll, "field 'homepage_scroll'", NestedScrollView.class);
    target.homepage_refresh = Utils.findRequiredViewAsType(source, R.id.homepage_refresh, "field 'homepage_refresh'", SwipeRefreshLayout.class);
    target.homepage_banner = Utils.findRequiredViewAsType(source, R.id.homepage_banner, "field 'homepage_banner'", Banner.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.homepage_banner_layout = Utils.findRequiredViewAsType(source, R.id.homepage_banner_layout, "field 'homepage_banner_layout'", FrameLayout.class);
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", FrameLayout.class);
    target.home_catogary = Utils.findRequiredViewAsType(source, R.id.home_catogary, "field 'home_catogary'", RecyclerView.class);
    target.home_promotion = Utils.findRequiredViewAsType(source, R.id.home_promotion, "field 'home_promotion'", RecyclerView.class);
    target.home_hot_sales = Utils.findRequiredViewAsType(source, R.id.home_hot_sales, "field 'home_hot_sales'", RecyclerView.class);
    target.homepage_not_login_tip = Utils.findRequiredViewAsType(source, R.id.homepage_not_login_tip, "field 'homepage_not_login_tip'", FrameLayout.class);
    target.unread_msg = Utils.findRequiredViewAsType(source, R.id.unread_msg, "field 'unread_msg'", ImageView.class);
    // Looked up as a plain View because only its click listener is needed; the description string
    // names the method in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.homepage_search_input, "method 'onViewClicked'");
    homepageSearchInputView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. All three views share target.onViewClicked, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_message, "method 'onViewClicked'");
    homepageMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'onViewClicked'");
    toLoginView = view;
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
    HomePageFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fails on any later call.
    this.target = null;

    target.homepage_scroll = null;
    target.homepage_refresh = null;
    target.homepage_banner = null;
    target.ll_indicator = null;
    target.homepage_banner_layout = null;
    target.common_title = null;
    target.home_catogary = null;
    target.home_promotion = null;
    target.home_hot_sales = null;
    target.homepage_not_login_tip = null;
    target.unread_msg = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, which capture
    // the fragment, after unbind.
    homepageSearchInputView.setOnClickListener(null);
    homepageSearchInputView = null;
    homepageMessageView.setOnClickListener(null);
    homepageMessageView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}

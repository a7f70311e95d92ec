/*
 * Connects HomepageSearchResultActivity to its layout. The constructor finds the title, input,
 * list, refresh and empty-page views under the source view and stores them in the activity's
 * fields. It then routes clicks on the back, clear and search views to onViewClicked. unbind
 * clears those fields and listeners, and it throws if called a second time.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanronix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomepageSearchResultActivity_ViewBinding implements Unbinder {
  private HomepageSearchResultActivity target;

  /**
   * Click targets are kept only so that unbind can remove their listeners.
   */
  private View view2131231419;

  private View view2131231421;

  private View view2131231424;

  @UiThread
  public HomepageSearchResultActivity_ViewBinding(HomepageSearchResultActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageSearchResultActivity_ViewBinding(final HomepageSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if no view has that id or the view has another
    // type.
    target.search_result_title = Utils.findRequiredViewAsType(source, R.id.search_result_title, "field 'search_result_title'", FrameLayout.class);
    target.search_result_input = Utils.findRequiredViewAsType(source, R.id.search_result_input, "field 'search_result_input'", EditText.class);
    target.search_result_list = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'search_result_list'", RecyclerView.class);
    target.search_result_refresh = Utils.findRequiredViewAsType(source, R.id.search_result_refresh, "field 'search_result_refresh'", SmartRefreshLayout.class);
    target.search_empty_page = Utils.findRequiredViewAsType(source, R.id.search_empty_page, "field 'search_empty_page'", LinearLayout.class);
    // The click-only views are not stored in the activity; they are just wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_result_back, "method 'onViewClicked'");
    view2131231419 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_input_clear, "method 'onViewClicked'");
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_search, "method 'onViewClicked'");
    view2131231424 = view;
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
    HomepageSearchResultActivity target = this.target;
    // Clearing target first makes a second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_result_title = null;
    target.search_result_input = null;
    target.search_result_list = null;
    target.search_result_refresh = null;
    target.search_empty_page = null;

    // Removing the listeners drops their references to the activity.
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
  }
}

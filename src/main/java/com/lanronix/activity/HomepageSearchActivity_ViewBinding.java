/*
 * Connects HomepageSearchActivity to its layout. The constructor finds each annotated view under
 * the source view and stores it in the activity's fields. It then routes clicks on the delete,
 * back and search views to onViewClicked. unbind reverses this by clearing those fields and
 * listeners, and it may run only once.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.lanronix.R;

public class HomepageSearchActivity_ViewBinding implements Unbinder {
  private HomepageSearchActivity target;

  /**
   * Click targets are held so that unbind can remove their listeners.
   */
  private View view2131230988;

  private View view2131231086;

  private View view2131231085;

  @UiThread
  public HomepageSearchActivity_ViewBinding(HomepageSearchActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageSearchActivity_ViewBinding(final HomepageSearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when no view has that id or the view
    // has another type.
    target.homepage_search_title = Utils.findRequiredViewAsType(source, R.id.homepage_search_title, "field 'homepage_search_title'", FrameLayout.class);
    target.hot_search = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hot_search'", LabelsView.class);
    target.history_search = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'history_search'", LabelsView.class);
    // delete_history_record is both a field and a click target, so it is looked up once, cast for
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.delete_history_record, "field 'delete_history_record' and method 'onViewClicked'");
    target.delete_history_record = Utils.castView(view, R.id.delete_history_record, "field 'delete_history_record'", LinearLayout.class);
    view2131230988 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homepage_search_input = Utils.findRequiredViewAsType(source, R.id.homepage_search_input, "field 'homepage_search_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.homepage_search_back, "method 'onViewClicked'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_search, "method 'onViewClicked'");
    view2131231085 = view;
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
    HomepageSearchActivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homepage_search_title = null;
    target.hot_search = null;
    target.history_search = null;
    target.delete_history_record = null;
    target.homepage_search_input = null;

    // Removing the listeners drops their references to the activity.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
  }
}

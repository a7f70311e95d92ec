/*
 * Wires CatogoryListActivity's annotated view fields and click handler to a view tree, and undoes
 * this on unbind. The constructor looks up each required id under the given root and stores the
 * view in the matching field. It gives the back, sales, price and search views a debouncing
 * listener that calls onViewClicked. Those four click views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and may run only once.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanronix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Provides unbinding for {@link CatogoryListActivity}.
 */
public class CatogoryListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats a null value as a sign that it has
     * already run.
     */
    private CatogoryListActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View catogarySearchBackView;
    private View saleFilterView;
    private View priceFilterView;
    private View catogaryListSearchView;

    @UiThread
    public CatogoryListActivity_ViewBinding(CatogoryListActivity target) {
        // Searches the window's decor view, so it must run after the activity has set its content,
        // as loadViewLayout does.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; the one-argument constructor passes the decor
     * view.
     */
    @UiThread
    public CatogoryListActivity_ViewBinding(final CatogoryListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception when the id is missing or the view has another type;
        // the quoted text names the field in that message.
        target.catogary_search_title = Utils.findRequiredViewAsType(source, R.id.catogary_search_title, "field 'catogary_search_title'", FrameLayout.class);
        target.catogary_list = Utils.findRequiredViewAsType(source, R.id.catogary_list, "field 'catogary_list'", RecyclerView.class);
        target.catogary_refresh = Utils.findRequiredViewAsType(source, R.id.catogary_refresh, "field 'catogary_refresh'", SmartRefreshLayout.class);
        target.category_banner = Utils.findRequiredViewAsType(source, R.id.category_banner, "field 'category_banner'", Banner.class);
        target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
        target.price_filter_icon = Utils.findRequiredViewAsType(source, R.id.price_filter_icon, "field 'price_filter_icon'", ImageView.class);
        target.sale_filter_icon = Utils.findRequiredViewAsType(source, R.id.sale_filter_icon, "field 'sale_filter_icon'", ImageView.class);
        target.sale_filter_text = Utils.findRequiredViewAsType(source, R.id.sale_filter_text, "field 'sale_filter_text'", TextView.class);
        target.price_filter_text = Utils.findRequiredViewAsType(source, R.id.price_filter_text, "field 'price_filter_text'", TextView.class);
        target.homepage_search_input = Utils.findRequiredViewAsType(source, R.id.homepage_search_input, "field 'homepage_search_input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.catogary_search_back, "method 'onViewClicked'");
        catogarySearchBackView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_filter, "method 'onViewClicked'");
        saleFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_filter, "method 'onViewClicked'");
        priceFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.catogary_list_search, "method 'onViewClicked'");
        catogaryListSearchView = view;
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
        CatogoryListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.catogary_search_title = null;
        target.catogary_list = null;
        target.catogary_refresh = null;
        target.category_banner = null;
        target.ll_indicator = null;
        target.price_filter_icon = null;
        target.sale_filter_icon = null;
        target.sale_filter_text = null;
        target.price_filter_text = null;
        target.homepage_search_input = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // point back to the activity.
        catogarySearchBackView.setOnClickListener(null);
        catogarySearchBackView = null;
        saleFilterView.setOnClickListener(null);
        saleFilterView = null;
        priceFilterView.setOnClickListener(null);
        priceFilterView = null;
        catogaryListSearchView.setOnClickListener(null);
        catogaryListSearchView = null;
    }
}

/*
 * Covers the category list and search screens: price and sales sorting, category-scoped search,
 * load-more after a failed request, hot words, empty searches, and the search history. The tests
 * run against the State product data and the app's shared preferences. The helpers lay out a list
 * to read its shown prices, read the stored history string, and fire the keyboard search action.
 * The sort order, result counts and history strings asserted here follow from the seeded products
 * and the exact order of taps.
 */
package com.lanronix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanronix.AppTest;
import com.lanronix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CategoryAndSearchTest extends AppTest {

    /** The prices the list shows, top to bottom (laid out first). */
    private List<String> prices(RecyclerView list) {
        // Measuring 4000 pixels tall lets layout create a holder for every row the tests load. A
        // row beyond that height would have no holder, and reading it would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> prices = new ArrayList<>();
        // The loop is bounded by the adapter's data, so the result holds one price per loaded row,
        // in adapter order.
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            prices.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.hot_commodity_current_price));
        }
        return prices;
    }

    private String history() {
        // Returns "" when no history was ever saved. Saved history is each word followed by a
        // comma, newest first.
        return RuntimeEnvironment.getApplication().getSharedPreferences("superservice_ly", Context.MODE_PRIVATE)
                .getString("history", "");
    }

    private void search(HomepageSearchActivity activity, String words) {
        type(activity, R.id.homepage_search_input, words);
        ((TextView) activity.findViewById(R.id.homepage_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void aCategoryListsItsProductsReSortedByPriceAndOpensOne() {
        // Category 3 holds two products, and the list first shows them as 59.90 then 19.90.
        CatogoryListActivity activity = launch(CatogoryListActivity.class, new Intent().putExtra("catoId", 3));
        RecyclerView list = activity.findViewById(R.id.catogary_list);
        assertEquals("[59.90, 19.90]", prices(list).toString());

        // The first price tap sorts ascending and the second descending. The first sales tap keeps
        // 59.90 on top and the second reverses that.
        click(activity, R.id.price_filter);
        assertEquals("[19.90, 59.90]", prices(list).toString());
        click(activity, R.id.price_filter);
        assertEquals("[59.90, 19.90]", prices(list).toString());
        click(activity, R.id.sale_filter);
        assertEquals("[59.90, 19.90]", prices(list).toString());
        click(activity, R.id.sale_filter);
        assertEquals("[19.90, 59.90]", prices(list).toString());

        // After the last sort, row 0 is the 19.90 product, which opens detail with id 5.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(activity);
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("id", 0));

        Banner banner = activity.findViewById(R.id.category_banner);
        // One indicator means one banner page; tapping that page opens product 4.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_indicator)).getChildCount());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(4, nextStarted(activity).getIntExtra("id", 0));
    }

    @Test
    public void aCategorySearchNeedsWordsAndKeepsTheCategory() {
        CatogoryListActivity activity = launch(CatogoryListActivity.class, new Intent().putExtra("catoId", 1));
        RecyclerView list = activity.findViewById(R.id.catogary_list);
        // An empty search only shows a toast and leaves the list at its two rows.
        click(activity, R.id.catogary_list_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prices(list).size());

        // Within category 1, 苹果 matches one product at 45.00. 大米 matches nothing here, although
        // the global search below finds it at 69.00, so the search is limited to the category.
        type(activity, R.id.homepage_search_input, "苹果");
        click(activity, R.id.catogary_list_search);
        assertEquals("[45.00]", prices(list).toString());
        type(activity, R.id.homepage_search_input, "大米");
        click(activity, R.id.catogary_list_search);
        assertEquals("[]", prices(list).toString());
    }

    private static int rows(RecyclerView list) {
        // Counts loaded data rows, not laid-out holders, so it also works for lists taller than
        // the screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aFailedLoadMoreEndsItsSpinnerAndAsksForTheSamePageAgain() {
        state.repeatProduct(5, 24); // 手工红糖麻花: 26 in category 3, 25 found by 麻花
        CatogoryListActivity category = launch(CatogoryListActivity.class, new Intent().putExtra("catoId", 3));
        HomepageSearchResultActivity results = launch(HomepageSearchResultActivity.class, new Intent().putExtra("content", "麻花"));
        RecyclerView[] lists = {category.findViewById(R.id.catogary_list), results.findViewById(R.id.search_result_list)};
        SmartRefreshLayout[] layouts = {category.findViewById(R.id.catogary_refresh), results.findViewById(R.id.search_result_refresh)};
        // Each list starts with a first page of 20. offline runs a load-more while requests fail,
        // and it must report that the load started. A second load-more must then start again,
        // which shows the failed one ended. The final counts, 20 + 6 = 26 and 20 + 5 = 25, show
        // that the retry fetched the same second page rather than skipping it.
        for (int i = 0; i < 2; i++) {
            assertEquals(20, rows(lists[i]));
            assertTrue(offline(layouts[i]::autoLoadMore));
            idle();
            assertTrue(layouts[i].autoLoadMore());
            idle();
        }
        assertEquals(26, rows(lists[0]));
        assertEquals(25, rows(lists[1]));
    }

    @Test
    public void aHotWordReachesItsResultsAndAResultOpensItsProduct() {
        HomepageSearchActivity activity = launch(HomepageSearchActivity.class);
        ViewGroup hot = activity.findViewById(R.id.hot_search);
        // Five hot words are shown, and the one at index 1 is 苹果.
        assertEquals(5, hot.getChildCount());
        assertEquals("苹果", ((TextView) hot.getChildAt(1)).getText().toString());
        hot.getChildAt(1).performClick();
        Intent next = nextStarted(activity);
        assertEquals(HomepageSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("苹果", next.getStringExtra("content"));

        HomepageSearchResultActivity results = launch(HomepageSearchResultActivity.class, next);
        // The results screen shows the searched word in its own input.
        assertEquals("苹果", text(results.getWindow().getDecorView(), R.id.search_result_input));
        RecyclerView list = results.findViewById(R.id.search_result_list);
        assertEquals("[45.00]", prices(list).toString());
        // The empty page stays hidden while there are results.
        assertEquals(View.GONE, results.findViewById(R.id.search_empty_page).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, nextStarted(results).getIntExtra("id", 0));

        type(results, R.id.search_result_input, "榴莲");
        click(results, R.id.search_result_search);
        assertEquals("[]", prices(list).toString());
        assertEquals(View.VISIBLE, results.findViewById(R.id.search_empty_page).getVisibility());
        // Only the search typed on the results screen is stored; the hot-word tap for 苹果 left no
        // entry.
        assertEquals("榴莲,,", history());
    }

    @Test
    public void anEmptySearchOnlyAsksForWords() {
        HomepageSearchActivity activity = launch(HomepageSearchActivity.class);
        // Neither the search button nor the keyboard action with empty words starts a screen or
        // writes history.
        click(activity, R.id.homepage_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "");
        assertNull(nextStarted(activity));
        assertEquals("", history());

        HomepageSearchResultActivity results = launch(HomepageSearchResultActivity.class,
                new Intent().putExtra("content", "大米"));
        click(results, R.id.search_result_input_clear);
        // Clears earlier toasts, so the next assertion can only match a toast raised by the search
        // button.
        ShadowToast.reset();
        click(results, R.id.search_result_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The refused search leaves the earlier 大米 result, 69.00, in place.
        assertEquals("[69.00]", prices((RecyclerView) results.findViewById(R.id.search_result_list)).toString());
        assertEquals("", history());
    }

    @Test
    public void historyIsShownNewestFirstUpToTenAndCleared() {
        HomepageSearchActivity activity = launch(HomepageSearchActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.delete_history_record).getVisibility());
        // Eleven searches keep only the newest ten, which drops 词1. Searching 词5 again moves it to
        // the front instead of adding it twice.
        for (int i = 1; i <= 11; i++) {
            search(activity, "词" + i);
        }
        search(activity, "词5");
        assertEquals("词5", nextStarted(activity).getStringExtra("content"));
        assertEquals("词5,词11,词10,词9,词8,词7,词6,词4,词3,词2,", history());

        HomepageSearchActivity again = launch(HomepageSearchActivity.class);
        ViewGroup labels = again.findViewById(R.id.history_search);
        // A fresh screen reads the ten stored words; label 1 is 词11, the second newest.
        assertEquals(10, labels.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.delete_history_record).getVisibility());
        labels.getChildAt(1).performClick();
        assertEquals("词11", nextStarted(again).getStringExtra("content"));

        click(again, R.id.delete_history_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The same dialog reference is used for both taps below, so this relies on the screen
        // showing one dialog instance each time.
        dialog.findViewById(R.id.delete_record_cancle).performClick();
        idle();
        assertEquals(10, labels.getChildCount());
        click(again, R.id.delete_history_record);
        dialog.findViewById(R.id.delete_record_comfire).performClick();
        idle();
        // Confirming empties the labels and the stored string and hides the delete control again.
        assertEquals(0, labels.getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.delete_history_record).getVisibility());
        assertEquals("", history());
    }
}

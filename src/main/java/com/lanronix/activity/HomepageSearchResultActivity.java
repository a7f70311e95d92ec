/*
 * Shows search results in a two-column grid with pull-to-refresh and load-more, and lets the user
 * search again from the same screen. The query arrives in the "content" extra and is shown in the
 * input box. Each page is fetched through the presenter's getCatogroyList with the current page
 * and content, and replies come back in getCatogroyListSuccess or getCatogroyListFailed. The page
 * and content fields are the shared state: refresh and a new search reset page to 1, load-more
 * advances it, and failed or rejected replies roll it back. New searches go into the same stored
 * history the search screen shows.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.adapter.SearchResultAdapter;
import com.lanronix.base.BaseApplication;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CatogroyListBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.CatogroyListPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.StatusBarUtil;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CatogroyListVew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomepageSearchResultActivity extends BaseMvpActivity<CatogroyListPresenter> implements CatogroyListVew {

    @BindView(R.id.search_result_title)
    FrameLayout search_result_title;
    @BindView(R.id.search_result_input)
    EditText search_result_input;
    @BindView(R.id.search_result_list)
    RecyclerView search_result_list;
    @BindView(R.id.search_result_refresh)
    SmartRefreshLayout search_result_refresh;
    @BindView(R.id.search_empty_page)
    LinearLayout search_empty_page;

    /**
     * Page of the latest request; starts at 1 and tells getCatogroyListSuccess whether to replace
     * or append.
     */
    private int page = 1;//页码
    /**
     * The query sent with every request; it is null when the screen is opened without the extra.
     */
    private String content;

    private Gson gson = new Gson();
    private CatogroyListBean catogroyList;
    SearchResultAdapter adapter;

    FinshReceiver mFinsh;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected CatogroyListPresenter createPresenter() {
        return new CatogroyListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Read before the layout is bound so that bindViews can put it into the input box.
        content = getIntent().getStringExtra("content");

        setContentView(R.layout.activity_homepage_search_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarEnable(false)
                .titleBar(search_result_title)
                .init();
        StatusBarUtil.setColor(this, true);

        if (content != null) {
            search_result_input.setText(content);
            // Places the cursor after the prefilled text.
            search_result_input.setSelection(content.length());
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Requests the first page for the query. The "1", "" and "" arguments are passed the same
        // way by every request in this class.
        mvpPresenter.getCatogroyList(this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", content, "", "");

        adapter = new SearchResultAdapter();
        search_result_list.setAdapter(adapter);
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        search_result_list.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void setListener() {
        search_result_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Refresh always reloads from the first page, so the success callback replaces the
                // list.
                page = 1;
                mvpPresenter.getCatogroyList(HomepageSearchResultActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", content, "", "");
            }
        });

        search_result_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the response arrives. A failed load rolls it back, so the
                // next load asks for the same page again.
                page += 1;
                mvpPresenter.getCatogroyList(HomepageSearchResultActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", content, "", "");
            }
        });

        search_result_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();//隐藏键盘
                    // Only the keyboard's search action is consumed; an empty box shows a toast
                    // and sends nothing.
                    if (!search_result_input.getText().toString().equals("")) {
                        saveSearchHistory(search_result_input.getText().toString());//搜索内容储存到历史记录
                    } else {
                        ToastUtils.showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.search_result_back, R.id.search_result_input_clear, R.id.search_result_search})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_result_input_clear://清空搜索内容
                // Only empties the box; the listed results and content stay until a new search is
                // made.
                search_result_input.setText("");
                break;
            case R.id.search_result_back://返回
                finish();
                break;
            case R.id.search_result_search://确定搜索
                if (!search_result_input.getText().toString().equals("")) {
                    hideSoftKeyBoard();
                    saveSearchHistory(search_result_input.getText().toString());
                } else {
                    ToastUtils.showToast("请输入搜索内容");
                }
                break;
        }
    }

    /**
     * 保存搜索历史
     */
    public void saveSearchHistory(String s) {
        // Same preferences file and key as HomepageSearchActivity's constants, so both screens
        // share one history. The update works the same way: move or add s to the front, keep at
        // most 10, and join with trailing commas. For example, stored "a,b," and s = "c" becomes
        // "c,a,b,".
        SharedPreferences preferences = BaseApplication.context.getSharedPreferences("superservice_ly", Context.MODE_PRIVATE);
        String record = preferences.getString("history", "");
        String[] searchHistory = record.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(searchHistory));
        // Blank input returns before any history write or request.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (s.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, s);
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i) + ",");
            }
            editor.putString("history", builder.toString());
            editor.apply();
        } else {
            editor.putString("history", s + ",");
            editor.apply();
        }

        // Instead of opening another screen, a new search here restarts paging and replaces
        // content, so later refreshes and load-more use the new query.
        page = 1;
        content = search_result_input.getText().toString();
        mvpPresenter.getCatogroyList(HomepageSearchResultActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", content, "", "");
    }

    @Override
    public void getCatogroyListFailed() {
        // Both indicators are finished because the failed request may have come from either
        // gesture, or from neither.
        search_result_refresh.finishLoadMore();
        search_result_refresh.finishRefresh();
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void getCatogroyListSuccess(String data) {
        search_result_refresh.finishLoadMore();
        search_result_refresh.finishRefresh();

        // Code 200 with non-null data updates the list; null data leaves both the list and page
        // unchanged.
        catogroyList = gson.fromJson(data, CatogroyListBean.class);
        if (catogroyList.getCode() == 200) {
            if (catogroyList.getData() != null) {
                // The first page replaces the adapter contents and toggles the empty view; later
                // pages are appended with false and never touch it. For example, a new search with
                // no matches shows the empty page, while load-more on an existing list leaves the
                // empty page as it is.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, catogroyList.getData(), 0, 20, Code.NONE);
                    if (catogroyList.getData().isEmpty()) {
                        search_empty_page.setVisibility(View.VISIBLE);
                    } else {
                        search_empty_page.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtil.setListData(adapter, false, catogroyList.getData(), 0, 20, Code.NONE);
                }
            }
        } else {
            // A non-200 reply rolls the page back just as a failed request does, then shows the
            // server's message.
            if (page > 1) {
                page -= 1;
            }
            ToastUtils.showToast(catogroyList.getMsg());
        }
    }

    @Override
    public void getBannerFailed() {

    }

    @Override
    public void getBannerSuccess(String data) {

    }

    @Override
    public void getUpgradePercentageFailed() {

    }

    @Override
    public void getUpgradePercentageSuccess(String data) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once per activity instance; onDestroy unregisters it.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh,new IntentFilter("finishActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mFinsh);
    }

    /**
     * Any broadcast with the "finishActivity" action closes this screen, as it does the search
     * screen.
     */
    private class FinshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}

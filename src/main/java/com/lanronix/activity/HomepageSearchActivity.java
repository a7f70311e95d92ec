/*
 * Lets the user start a search from typed text, a hot-search label or a saved history label; each
 * path opens HomepageSearchResultActivity with the query in the "content" extra. Hot-search labels
 * are requested through the presenter's hotSearch call and arrive as JSON in hotSearchSuccess.
 * Search history is one comma-joined string in the "superservice_ly" preferences under "history".
 * saveSearchHistory writes it before launching results, getSearchHistory reads it back on every
 * onResume, and the handler wipes it. A "finishActivity" broadcast closes the screen.
 */
package com.lanronix.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.base.BaseApplication;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.HotSearchBean;
import com.lanronix.customview.DeleteHistoryDialog;
import com.lanronix.presenter.SearchPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.StatusBarUtil;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.SearchVew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*首页搜索
 * */
public class HomepageSearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchVew {

    @BindView(R.id.homepage_search_title)
    FrameLayout homepage_search_title;
    @BindView(R.id.hot_search)
    LabelsView hot_search;
    @BindView(R.id.history_search)
    LabelsView history_search;
    @BindView(R.id.delete_history_record)
    LinearLayout delete_history_record;
    @BindView(R.id.homepage_search_input)
    EditText homepage_search_input;

    /**
     * HomepageSearchResultActivity spells the same file and key out as literals and writes to the
     * same history, so changing them here alone would give the two screens separate histories.
     */
    public static final String PREFERENCE_NAME = "superservice_ly";
    public static final String SEARCH_HISTORY = "history";//搜索历史记录标签

    DeleteHistoryDialog deleteHistoryDialog;
    private List<String> historyData;
    HotSearchBean hotSearch;
    /**
     * Passed to setLabels whenever the history labels must be cleared, so no new list is built
     * each time.
     */
    private List<String> emptyHistoryData = new ArrayList<>();

    /**
     * Created and registered on the first onStart only; unregistered in onDestroy.
     */
    FinshReceiver mFinsh;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_homepage_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarEnable(false)
                .titleBar(homepage_search_title)
                .init();
        StatusBarUtil.setColor(this, true);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only starts the request; the labels are filled in later by hotSearchSuccess.
        mvpPresenter.hotSearch(this, SharedPreferencesManager.getToken());
    }

    @Override
    protected void setListener() {
        //热门搜索
        hot_search.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Intent intent = new Intent(HomepageSearchActivity.this, HomepageSearchResultActivity.class);
                // The result screen reads the query back from the "content" extra in its
                // loadViewLayout.
                intent.putExtra("content", data.toString());
                startActivity(intent);
            }
        });

        //搜索历史记录
        history_search.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                Intent intent = new Intent(HomepageSearchActivity.this, HomepageSearchResultActivity.class);
                intent.putExtra("content", data.toString());
                startActivity(intent);
            }
        });

        //搜索事件
        homepage_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and it is consumed even when the
                // box is empty; other actions return false so the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();//隐藏键盘
                    if (!homepage_search_input.getText().toString().equals("")) {
                        saveSearchHistory(homepage_search_input.getText().toString());//搜索内容储存到历史记录
                    } else {
                        ToastUtils.showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so entries saved on the result screen appear when the user
        // comes back here.
        historyData = getSearchHistory();
        // An empty history also hides the clear button, since there is nothing to delete.
        if (!historyData.isEmpty()) {
            delete_history_record.setVisibility(View.VISIBLE);
            history_search.setLabels(historyData);
        } else {
            delete_history_record.setVisibility(View.GONE);
            history_search.setLabels(emptyHistoryData);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Storing an empty string makes getSearchHistory return an empty list, because
                // splitting it yields a single empty entry that gets discarded.
                BaseApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                        .edit().putString(SEARCH_HISTORY, "").apply();
                delete_history_record.setVisibility(View.GONE);
                history_search.setLabels(emptyHistoryData);
            }
        }
    };

    @OnClick({R.id.delete_history_record, R.id.homepage_search_back, R.id.homepage_search})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_history_record://清除历史记录
                // The dialog is built and styled on the first click, then reused on later clicks.
                if (deleteHistoryDialog == null) {
                    deleteHistoryDialog = new DeleteHistoryDialog(this, handler);
                    deleteHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    deleteHistoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                deleteHistoryDialog.show();
                break;
            case R.id.homepage_search_back://返回
                finish();
                break;
            case R.id.homepage_search://搜索内容
                if (!homepage_search_input.getText().toString().equals("")) {
                    saveSearchHistory(homepage_search_input.getText().toString());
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
        // Reads the stored string, splits it on commas into a mutable list, moves or adds s to the
        // front, keeps at most 10 entries, writes each back followed by a comma, then opens the
        // result screen. Example: stored "a,b,c," and s = "b" gives [a,b,c], then [a,c], then
        // [b,a,c], stored as "b,a,c,".
        SharedPreferences preferences = BaseApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String record = preferences.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so the trailing comma adds no entry; an empty
        // record still yields one empty string.
        String[] searchHistory = record.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(searchHistory));
        // Blank input leaves history untouched and opens no result screen.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (historyList.size() > 0) {
            // Only the first equal entry is removed, so the query ends up once, at the front.
            for (int i = 0; i < historyList.size(); i++) {
                if (s.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, s);
            // Each call adds at most one entry, so dropping one from the end removes the oldest
            // and keeps a list that held 10 at 10.
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            // With an empty record the list is [s, ""], so "s,," is written; the extra trailing
            // comma disappears on the next split.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, builder.toString());
            editor.apply();
        } else {
            editor.putString(SEARCH_HISTORY, s + ",");
            editor.apply();
        }

        // Sends the input text, which is also what both callers pass as s.
        Intent intent = new Intent(this, HomepageSearchResultActivity.class);
        intent.putExtra("content", homepage_search_input.getText().toString());
        startActivity(intent);
    }

    /**
     * 获取搜索历史
     */
    public List<String> getSearchHistory() {
        // Returns saved queries newest first; "b,a,c," gives [b,a,c]. An empty record splits into
        // one empty string, which is removed so callers see an empty list.
        SharedPreferences preferences = BaseApplication.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String record = preferences.getString(SEARCH_HISTORY, "");
        String[] searchHistory = record.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(searchHistory));
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }


    @Override
    public void hotSearchFailed() {

    }

    @Override
    public void hotSearchSuccess(String data) {
        // Code 200 with non-null data replaces the hot labels, null data leaves them as they were,
        // and any other code shows the server's message.
        hotSearch = new Gson().fromJson(data, HotSearchBean.class);
        if (hotSearch.getCode() == 200) {
            if (hotSearch.getData() != null) {
                hot_search.setLabels(hotSearch.getData());
            }
        } else {
            ToastUtils.showToast(hotSearch.getMsg());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a repeated onStart from registering a second receiver.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver stays registered through onStop, so the broadcast can close this screen
        // while it is in the background.
        unregisterReceiver(mFinsh);
    }

    /**
     * Any broadcast with the "finishActivity" action closes this screen.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}

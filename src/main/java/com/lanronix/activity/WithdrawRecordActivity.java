/*
 * Lists the user's withdrawal records a page at a time, filtered by one of three tabs. page and
 * type hold the current query. The first load, pull-to-refresh, load-more and tab taps all send
 * them, with the stored token, through WithdrawRecordPresenter.getWithdrawRecord. Replies arrive
 * in getWithdrawRecordSuccess or getWithdrawRecordFailed. Both stop the refresh indicators;
 * success hands the parsed rows to CommonUtil.setListData, and failure rolls back a load-more's
 * page. WithdrawRecordAdapter renders each row's time, price and text.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.WithdrawRecordBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.WithdrawRecordPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.WithdrawRecordVew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter> implements WithdrawRecordVew {
    @BindView(R.id.withdraw_record_titleBar)
    EasyTitleBar withdraw_record_titleBar;
    @BindView(R.id.withdraw_record_list)
    RecyclerView withdraw_record_list;
    @BindView(R.id.withdraw_record_refresh)
    SmartRefreshLayout withdraw_record_refresh;
    /**
     * Starts empty and is filled or extended only through CommonUtil.setListData.
     */
    private WithdrawRecordAdapter adapter;
    private Gson gson = new Gson();
    /**
     * 1-based page number; it resets to 1 on refresh or on a tab change, is incremented before
     * each load-more request and goes back one when that request fails.
     */
    private int page = 1;

    @BindView(R.id.all_order_text)
    TextView all_order_text;
    @BindView(R.id.wait_pay_text)
    TextView wait_pay_text;
    @BindView(R.id.wait_send_text)
    TextView wait_send_text;
    @BindView(R.id.all_order_line)
    View all_order_line;
    @BindView(R.id.wait_pay_line)
    View wait_pay_line;
    @BindView(R.id.wait_send_line)
    View wait_send_line;
    /**
     * Last parsed reply; each success overwrites it.
     */
    private WithdrawRecordBean withdrawRecord;
    private int type = 1;//筛选类型，1、2、3 分别对应三个标签

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Initial request for page 1 of the first tab; the adapter set up below starts with no
        // rows.
        mvpPresenter.getWithdrawRecord(this, SharedPreferencesManager.getToken(), String.valueOf(page),String.valueOf(type));
        adapter = new WithdrawRecordAdapter();
        withdraw_record_list.setAdapter(adapter);
        // Rows are stacked vertically in one column.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        withdraw_record_list.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {
        withdraw_record_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        withdraw_record_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back when the request fails,
                // so the next try asks for the same page.
                page++;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page),String.valueOf(type));
            }
        });

        withdraw_record_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),String.valueOf(type));
            }


        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @OnClick({R.id.all_order_layout, R.id.wait_pay_layout, R.id.wait_send_layout})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab darkens its own label to color_333, greys the others to color_666 and shows
            // only its own underline before querying.
            case R.id.all_order_layout:
                all_order_text.setTextColor(getResources().getColor(R.color.color_333));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_666));
                wait_send_text.setTextColor(getResources().getColor(R.color.color_666));
                all_order_line.setVisibility(View.VISIBLE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.GONE);
                // Resetting page makes the reply replace the previous tab's rows; type 1, 2 or 3
                // is sent as its number string.
                page = 1;
                type = 1;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),String.valueOf(type));
                break;
            case R.id.wait_pay_layout:
                all_order_text.setTextColor(getResources().getColor(R.color.color_666));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_333));
                wait_send_text.setTextColor(getResources().getColor(R.color.color_666));
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.VISIBLE);
                wait_send_line.setVisibility(View.GONE);
                page = 1;
                type = 2;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),String.valueOf(type));
                break;
            case R.id.wait_send_layout:
                all_order_text.setTextColor(getResources().getColor(R.color.color_666));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_666));
                wait_send_text.setTextColor(getResources().getColor(R.color.color_333));
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.VISIBLE);
                page = 1;
                type = 3;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),String.valueOf(type));
                break;
        }
    }

    @Override
    public void getWithdrawRecordSuccess(String response) {
        // Both indicators are stopped because this one handler serves the first load, refresh, tab
        // change and load-more alike.
        withdraw_record_refresh.finishLoadMore();
        withdraw_record_refresh.finishRefresh();
        // Parsed with the activity's shared Gson instance.
        withdrawRecord = gson.fromJson(response, WithdrawRecordBean.class);
        if (withdrawRecord.getCode() == 200) {
            // A later page with null data changes nothing and keeps the advanced page number; page
            // 1 reaches setListData even when data is null.
            if (withdrawRecord.getData()!=null || page == 1)
            {
                // Page 1 replaces the list contents, with no rows when there is no data; later
                // pages append. The remaining arguments passed to setListData stay as given.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, withdrawRecord.getData(), 0, 20, Code.NO_DATA);
                } else {
                    CommonUtil.setListData(adapter, false, withdrawRecord.getData(), 0, 20, Code.NO_DATA);
                }
            }
        } else {
            // Example: a load-more for page 3 answered with a non-200 code sets page back to 2, so
            // the next load-more asks for 3 again; on page 1 only the server's message is shown.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(withdrawRecord.getMsg());
        }
    }

    @Override
    public void getWithdrawRecordFailed() {
        // On failure, the refresh indicators are stopped and a load-more's page is rolled back;
        // the list keeps its current items and no message is shown.
        withdraw_record_refresh.finishLoadMore();
        withdraw_record_refresh.finishRefresh();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Inflates item_withdraw_record for each row and starts with an empty list;
     * CommonUtil.setListData supplies the rows.
     */
    public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataBean, BaseViewHolder> {
        public WithdrawRecordAdapter() {
            super(R.layout.item_withdraw_record, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawRecordBean.DataBean item) {
            // Views are looked up by id on each bind, and the three strings are shown as the bean
            // returns them, with no formatting.
            TextView item_tip_tv = helper.itemView.findViewById(R.id.item_tip_tv);
            TextView item_time = helper.itemView.findViewById(R.id.item_time);
            TextView money_tv = helper.itemView.findViewById(R.id.money_tv);
            item_time.setText(item.getTime());
            money_tv.setText(item.getPrice());
            item_tip_tv.setText(item.getText());
        }
    }
}

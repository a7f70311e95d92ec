/*
 * Shows a paged list of income entries. processLogic requests page 1 and attaches an adapter that
 * starts empty. Pull-to-refresh resets the page to 1 and load-more advances it; each sends the
 * same presenter request. The presenter answers through getIncomeDetailSuccess or
 * getIncomeDetailFailed, which stop both indicators and then either fill the list or roll the page
 * back. The page field is the state shared between the listeners and these callbacks.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.IncomeDetailBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.IncomeDetailPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.IncomeDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class IncomeDetailActivity extends BaseMvpActivity<IncomeDetailPresenter> implements IncomeDetailView{

    @BindView(R.id.income_detail_titleBar)
    EasyTitleBar income_detail_titleBar;

    @BindView(R.id.income_detail_refresh)
    SmartRefreshLayout income_detail_refresh;

    @BindView(R.id.income_detail_list)
    RecyclerView income_detail_list;

    /**
     * One-based number of the page most recently requested. It starts at 1, goes back to 1 on
     * refresh and up by one on load-more. It is rolled back on failure but never drops below 1.
     */
    private int page =1;

    IncomeDetailBean incomeDetail;
    private IncomeDetailAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected IncomeDetailPresenter createPresenter() {
        return new IncomeDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // page still holds its initial value here, so the first request is always for page 1.
        mvpPresenter.getIncomeDetail(this,SharedPreferencesManager.getToken(),String.valueOf(page));

        // The adapter starts with an empty list, and the first response fills it through
        // CommonUtil.setListData.
        adapter = new IncomeDetailAdapter();

        income_detail_list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        income_detail_list.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {
        income_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        income_detail_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 sends the next success down the replace branch, so a refresh
                // rebuilds the list instead of appending to it.
                page = 1;
                mvpPresenter.getIncomeDetail(IncomeDetailActivity.this,SharedPreferencesManager.getToken(),String.valueOf(page));
            }


        });

        income_detail_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request and rolled back when the
                // request fails, so the next attempt asks for the same page again.
                page++;
                mvpPresenter.getIncomeDetail(IncomeDetailActivity.this,SharedPreferencesManager.getToken(),String.valueOf(page));
            }
        });
    }

    @Override
    public void getIncomeDetailSuccess(String data) {
        // Either gesture may have started this request, so both the refresh and the load-more
        // indicators are stopped before the response is handled.
        income_detail_refresh.finishRefresh();
        income_detail_refresh.finishLoadMore();
        // If code is 200 but data is null, nothing is passed to the adapter and the list keeps its
        // rows.
        incomeDetail = gson.fromJson(data,IncomeDetailBean.class);
        if (incomeDetail.getCode() == 200){
            if (incomeDetail.getData() != null){
                // Page 1 replaces the list and later pages append to it. The remaining arguments
                // (0, 20, NO_RECORD) are passed through to CommonUtil unchanged.
                if (page == 1){
                    CommonUtil.setListData(adapter,true,incomeDetail.getData(),0,20,Code.NO_RECORD);
                }else {
                    CommonUtil.setListData(adapter,false,incomeDetail.getData(),0,20,Code.NO_RECORD);
                }
            }

        }else {
            // A non-200 code is handled like a failure. For example, a request for page 3 that
            // returns another code sets page back to 2, so the next load-more asks for page 3
            // again. Page 1 is left unchanged.
            if (page > 1){
                page--;
            }
            ToastUtils.showToast(incomeDetail.getMsg());
        }
    }

    @Override
    public void getIncomeDetailFailed() {
        // Transport failure: the same rollback as a non-200 code, but no message is shown.
        income_detail_refresh.finishRefresh();
        income_detail_refresh.finishLoadMore();
        if (page > 1){
            page--;
        }
    }

    /**
     * Binds each IncomeDetailBean.DataBean to one item_income_detail row.
     */
    public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailBean.DataBean,BaseViewHolder>{

        public IncomeDetailAdapter() {
            super(R.layout.item_income_detail, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeDetailBean.DataBean item) {
            // The four text views are looked up by id on each bind. The date and the three sy_
            // values from the item are written into them as they are.
            TextView income_detail_time = helper.itemView.findViewById(R.id.income_detail_time);
            TextView income_detail_total = helper.itemView.findViewById(R.id.income_detail_total);
            TextView income_detail_fugou = helper.itemView.findViewById(R.id.income_detail_fugou);
            TextView income_detail_tuiguang = helper.itemView.findViewById(R.id.income_detail_tuiguang);

            income_detail_time.setText(item.getDate());
            income_detail_total.setText(item.getSy_yg());
            income_detail_fugou.setText(item.getSy_fg());
            income_detail_tuiguang.setText(item.getSy_tg());
        }
    }
}

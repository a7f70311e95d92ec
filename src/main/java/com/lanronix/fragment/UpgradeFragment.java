/*
 * Shows the list of VIP gift packages in a two-column grid, with pull-to-refresh. processLogic
 * makes the first request, and each pull repeats it. The success callback replaces the whole list
 * with the response data, and both callbacks stop the refresh animation.
 */
package com.lanronix.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.adapter.GiftPackageAdapter;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.GiftListBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.UpgradePresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.UpgradeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 升级：VIP 礼包列表，点击进入礼包详情
 */
public class UpgradeFragment extends BaseMvpFragment<UpgradePresenter> implements UpgradeView {

    RecyclerView upgrade_list;
    SmartRefreshLayout upgrade_refresh;
    private GiftPackageAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected UpgradePresenter createPresenter() {
        return new UpgradePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_upgrade, container, false);
    }

    @Override
    protected void bindViews(View view) {
        upgrade_list = view.findViewById(R.id.upgrade_list);
        upgrade_refresh = view.findViewById(R.id.upgrade_refresh);
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false).titleBar(view.findViewById(R.id.upgrade_title)).init();
        adapter = new GiftPackageAdapter();
        // Two columns, so the adapter's item layout has to fit half the screen width.
        upgrade_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        upgrade_list.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        // Called once during setup. Later loads come only from pulling to refresh, because this
        // fragment does not reload in onResume.
        mvpPresenter.upgradePercentage(getActivity(), SharedPreferencesManager.getToken());
    }

    @Override
    protected void setListener() {
        upgrade_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mvpPresenter.upgradePercentage(getActivity(), SharedPreferencesManager.getToken());
            }
        });
    }

    @Override
    public void getUpgradePercentageSuccess(String json) {
        // The animation is stopped before parsing, so it ends even when the code is not 200.
        upgrade_refresh.finishRefresh();
        GiftListBean gift = gson.fromJson(json, GiftListBean.class);
        if (gift.getCode() == 200) {
            // There is no paging: the refresh flag is always true, so each response replaces the
            // whole list. Code.NO_DATA selects the empty-state content.
            CommonUtil.setListData(adapter, true, gift.getData(), 0, 20, Code.NO_DATA);
        } else {
            ToastUtils.showToast(gift.getMsg());
        }
    }

    @Override
    public void getUpgradePercentageFailed() {
        upgrade_refresh.finishRefresh();
        ToastUtils.showToast("获取礼包失败");
    }
}

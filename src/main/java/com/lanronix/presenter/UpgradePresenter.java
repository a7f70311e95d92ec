/*
 * Fetches upgrade data for the upgrade view using only the token. The request goes through the API
 * service to addSubscription, and the view receives either the result String or a bare failure
 * call.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.UpgradeView;

/**
 * Presenter for the upgrade tab: the gift packages with the upgrade shares (Index/vip_index).
 */
public class UpgradePresenter extends BasePresenter<UpgradeView> {
    public UpgradePresenter(UpgradeView mvpView) {
        super(mvpView);
    }

    //获取升级百分比
    public void upgradePercentage(Context context,String token) {
        // The result is handed over unparsed, so the view does any reading of its values.
        addSubscription(CommonAclient.getApiService(context, false).upgradePercentage(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getUpgradePercentageSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getUpgradePercentageFailed();
                    }
                });
    }
}

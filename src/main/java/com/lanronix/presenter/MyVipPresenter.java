/*
 * Loads VIP member data for the view: a list filtered by a caller-chosen type, and one member's
 * detail by user id. Each method sends one request through CommonAclient's API service and
 * registers its SubscriberCallBack with addSubscription. The response String reaches the view's
 * success method as it is. An error reaches its failed method with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MyVipVew;

/**
 * Presenter for the VIP screens; both calls send the token first.
 */
public class MyVipPresenter extends BasePresenter<MyVipVew> {
    public MyVipPresenter(MyVipVew mvpView) {
        super(mvpView);
    }

    public void getMyVip(Context context, String token, String type) {
        addSubscription(CommonAclient.getApiService(context, false).getMyVip(token, type), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getMyVipSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getMyVipFailed();
            }
        });
    }

    /**
     * Makes the same service call as MyVipSearchPresenter.getMyVipUserDetail but reports to this
     * presenter's MyVipVew.
     */
    public void getMyVipUserDetail(Context context, String token, String userId) {
        addSubscription(CommonAclient.getApiService(context, false).getMyVipUserDetail(token, userId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getMyVipUserDetailSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getMyVipUserDetailFailed();
            }
        });
    }
}

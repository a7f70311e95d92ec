package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MyVipVew;

/**
 * Presenter for the VIP screens; both calls send the same user id and token pair.
 */
public class MyVipPresenter extends BasePresenter<MyVipVew> {
    public MyVipPresenter(MyVipVew mvpView) {
        super(mvpView);
    }

    public void getMyVip(Context context, String userId, String token) {
        addSubscription(CommonAclient.getApiService(context, false).getMyVip(userId, token), new SubscriberCallBack<String>(context, true) {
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
     * The same request is also issued by MyVipSearchPresenter, so a change to its parameters
     * affects both screens.
     */
    public void getMyVipUserDetail(Context context, String userId, String token) {
        addSubscription(CommonAclient.getApiService(context, false).getMyVipUserDetail(userId, token), new SubscriberCallBack<String>(context, true) {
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

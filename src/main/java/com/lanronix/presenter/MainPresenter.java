/*
 * Loads the current user's info and passes it to a MainVew. getMyInfo makes the same request as
 * MinePresenter, except that getApiService is called here with true instead of false. The raw
 * result string goes to getMyInfoSuccess, or getMyInfoFailed runs on error.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MainVew;

public class MainPresenter extends BasePresenter<MainVew> {
    public MainPresenter(MainVew mvpView) {
        super(mvpView);
    }


    //获取我的用户信息
    public void getMyInfo(Context context, String token) {
        addSubscription(CommonAclient.getApiService(context, true).
                getMyInfo(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getMyInfoSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getMyInfoFailed();
                    }
                });
    }
}

/*
 * Serves two independent requests, the user's info and a banner, both delivered to a MineVew. Each
 * call uses the CommonAclient service obtained with false and is registered through
 * addSubscription from BasePresenter. Each passes the raw result string, or a bare failure, to the
 * view.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MineVew;

public class MinePresenter extends BasePresenter<MineVew> {
    public MinePresenter(MineVew mvpView) {
        super(mvpView);
    }


    //获取我的用户信息
    public void getMyInfo(Context context, String token) {
        // Makes the same request as MainPresenter.getMyInfo, but builds it from
        // getApiService(context, false), whereas MainPresenter passes true.
        addSubscription(CommonAclient.getApiService(context, false).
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
    //获取banner
    public void getCatoBanner(Context context, String token,String type) {
        // Matches CatogroyListPresenter.getCatoBanner apart from the view it reports to. type is
        // forwarded unchanged.
        addSubscription(CommonAclient.getApiService(context, false).getCatoBanner(token,type),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getBannerSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getBannerFailed();
                    }
                });
    }
}

/*
 * Searches VIP members by keyword and loads one member's detail by user id. Both methods build a
 * request from CommonAclient's API service and pass it with a SubscriberCallBack to
 * addSubscription. Results reach the view as unparsed Strings. Failures reach its failed methods
 * without any error value, so the view gets no reason for the failure.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MyVipSearchView;

public class MyVipSearchPresenter extends BasePresenter<MyVipSearchView> {
    public MyVipSearchPresenter(MyVipSearchView mvpView) {
        super(mvpView);
    }

    /**
     * The keyword is sent as given; any trimming or format check has to happen before this
     * call.
     */
    public void myVipSearch(Context context, String token, String keyword) {
        addSubscription(CommonAclient.getApiService(context, false).myVipSearch(token, keyword), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.myVipSearchSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.myVipSearchFailed();
            }
        });
    }

    /**
     * Identical to MyVipPresenter.getMyVipUserDetail except that results go to a MyVipSearchView.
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

/*
 * Fetches an invitation poster and hands it to an InviteFriendView. getPoster sends the token
 * through the CommonAclient service and registers the request with addSubscription from
 * BasePresenter. It passes the raw result string to getPosterSuccess or calls getPosterFailed with
 * no arguments.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.InviteFriendView;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {
    public InviteFriendPresenter(InviteFriendView mvpView) {
        super(mvpView);
    }

    public void getPoster(Context context, String token) {
        addSubscription(CommonAclient.getApiService(context, false).getPoster(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getPosterSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getPosterFailed();
                    }
                });
    }
}

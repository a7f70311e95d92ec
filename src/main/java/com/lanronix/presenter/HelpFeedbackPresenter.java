/*
 * Submits feedback text to the API and tells a HelpFeedbackVew how it went. feedback passes token
 * and content unchanged to the CommonAclient service and registers the request with
 * addSubscription from BasePresenter. It forwards the raw result to helpFeedbackSuccess or calls
 * helpFeedbackFailed, and empty content is not checked here.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.HelpFeedbackVew;

public class HelpFeedbackPresenter extends BasePresenter<HelpFeedbackVew> {
    public HelpFeedbackPresenter(HelpFeedbackVew mvpView) {
        super(mvpView);
    }


    public void feedback(Context context,String token,String content) {
        addSubscription(CommonAclient.getApiService(context, false).feedback(token, content),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.helpFeedbackSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.helpFeedbackFailed();
                    }
                });
    }
}

/*
 * Loads all of the user's messages in one request and delivers them to a MessageView.
 * getAllMessage passes the token to the CommonAclient service and registers the call with
 * addSubscription from BasePresenter. It forwards the raw result string to getAllMessageSuccess or
 * calls getAllMessageFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MessageView;

public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(MessageView mvpView) {
        super(mvpView);
    }

    public void getAllMessage(Context context,String token) {
        addSubscription(CommonAclient.getApiService(context, false).getAllMessage(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getAllMessageSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getAllMessageFailed();
                    }
                });
    }
}

/*
 * Fetches a page of messages of a given type and relays the result to a MessageListView.
 * getMessageList sends token, page and type through the CommonAclient service and registers the
 * call with addSubscription from BasePresenter. It forwards the raw string on success or calls
 * getMessageListFailed on error. Paging state is kept by the caller, not here.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MessageListView;

public class MessageListPresenter extends BasePresenter<MessageListView> {
    public MessageListPresenter(MessageListView mvpView) {
        super(mvpView);
    }


    /**
     * page and type go through unchanged to select the list.
     */
    public void getMessageList(Context context,String token,String page,String type) {
        addSubscription(CommonAclient.getApiService(context, false).getMessageList(token,page,type),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getMessageListSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getMessageListFailed();
                    }
                });
    }
}

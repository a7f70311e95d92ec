/*
 * Requests an account summary keyed by id and relays it to a CommonView. Unlike most presenters
 * here, getCommon sends an id rather than a token. It registers the call with addSubscription and
 * passes the raw string on success or calls getRequestFailed on error.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.CommonView;

public class CommonPresenter extends BasePresenter<CommonView> {
    public CommonPresenter(CommonView mvpView) {
        super(mvpView);
    }


    //获取账户余额，佣金，可提金额
    public void getCommon(Context context, String id) {
        addSubscription(CommonAclient.getApiService(context, false).common(id),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getRequestSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getRequestFailed();
                    }
                });
    }
}

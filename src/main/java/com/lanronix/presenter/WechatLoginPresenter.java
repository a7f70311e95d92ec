/*
 * Sends the server login request and pairs its String response with responseInfo, a
 * caller-supplied String this class only carries through to wechatLoginSuccess. No token is sent
 * with this request. A failure calls wechatLoginFailed without either string.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.WechatLoginVew;

/**
 * Presenter that logs in on the server with the WeChat openid and avatar.
 */
public class WechatLoginPresenter extends BasePresenter<WechatLoginVew> {
    public WechatLoginPresenter(WechatLoginVew mvpView) {
        super(mvpView);
    }

    public void wxLogin(final Context context, String openid, String avatar, final String responseInfo) {
        addSubscription(CommonAclient.getApiService(context, false).wxLogin(openid,avatar), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.wechatLoginSuccess(string,responseInfo);
            }

            @Override
            protected void onError() {
                mvpView.wechatLoginFailed();
            }
        });
    }
}

/*
 * Handles sending a verification code, logging in with mobile and code, and registering an
 * account. None of the three calls sends a token. Each is registered with addSubscription from
 * BasePresenter and reports the raw result string, or a bare failure, to the matching LoginVew
 * method. The class itself imposes no order on these calls.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.LoginVew;

public class LoginPresenter extends BasePresenter<LoginVew> {
    public LoginPresenter(LoginVew mvpView) {
        super(mvpView);
    }

    //登录用的两个参数

    public void login(Context context, String mobile, String code) {
        // mobile and code pass through unchanged, and neither their format nor emptiness is
        // checked before the request goes out.
        addSubscription(CommonAclient.getApiService(context, false).login(mobile, code),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.loginSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.loginFailed();
                    }
                });
    }

    //注册用的9个参数
    public void register(Context context,String mobile,String code,String avatar,String nickname,String sex,String country,String province,String city,String openid) {
        // The nine fields are forwarded in the same order to the API's register call. Empty
        // strings are not rejected, so the request is sent whatever the fields contain.
        addSubscription(CommonAclient.getApiService(context, false).register(mobile,code,avatar,nickname,sex,country,province,city,openid),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.registerSuccess(result);
                    }

                    @Override
                    protected void onError() {
                        mvpView.registerFailed();
                    }
                });
    }

    //发送验证码(默认全传false)
    public void sendCode(Context context,String phoneOrEmail) {
        // Unlike login and register, this callback is created with false as its second argument.
        // Its result goes to getCode, and failures go to getCodeFailed.
        addSubscription(CommonAclient.getApiService(context, false).sendCode(phoneOrEmail),
                new SubscriberCallBack<String>(context, false) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getCode(result);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getCodeFailed();
                    }
                });
    }
}

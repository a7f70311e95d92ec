package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.LoginVew;

/**
 * Presenter for login, registration and sending a verification code.
 */
public class LoginPresenter extends BasePresenter<LoginVew> {
    public LoginPresenter(LoginVew mvpView) {
        super(mvpView);
    }

    //登录用的两个参数

    public void login(Context context, String account, String password) {
        addSubscription(CommonAclient.getApiService(context, false).login(account, password),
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
    public void register(Context content,String phone,String sms_code,String user_psd,String sex,String birthday,String address,String email,String birth_adress,String nick_name) {
        addSubscription(CommonAclient.getApiService(content, false).register(phone,sms_code,user_psd,sex,birthday,address,email,birth_adress,nick_name),
                new SubscriberCallBack<String>(content, true) {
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
    public void sendCode(Context content,String phoneOrEmail) {
        addSubscription(CommonAclient.getApiService(content, false).sendCode(phoneOrEmail),
                new SubscriberCallBack<String>(content, false) {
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

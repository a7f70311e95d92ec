/*
 * Handles invite codes with two independent calls: one submits a code along with the user's token,
 * the other looks up a user from a code. Both go through the CommonAclient service and
 * addSubscription from BasePresenter. Each callback passes the raw result string to a success
 * method on InputInviteCodeVew or calls its no-argument failure method.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.InputInviteCodeVew;

public class InputInviteCodePresenter extends BasePresenter<InputInviteCodeVew> {
    public InputInviteCodePresenter(InputInviteCodeVew mvpView) {
        super(mvpView);
    }

    public void inputInviteCode(Context context,String token,String content) {
        // content goes to the API unchanged. Blank or repeated submissions are not filtered here.
        addSubscription(CommonAclient.getApiService(context, false).inputInviteCode(token, content),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.inputInviteCodeSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.inputInviteCodeFailed();
                    }
                });
    }

    //填写邀请码获取用户信息
    public void InviteCodeGetUser(Context context,String content) {
        // No token is sent, so this lookup runs from the code alone. Nothing in this class
        // requires it to run before or after inputInviteCode.
        addSubscription(CommonAclient.getApiService(context, false).InviteCodeGetUser(content),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.InviteCodeGetUserSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.InviteCodeGetUserFailed();
                    }
                });
    }
}

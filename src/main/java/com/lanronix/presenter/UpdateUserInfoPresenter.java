package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MineUserInfoVew;

/**
 * Presenter that saves profile changes and reports to MineUserInfoVew.
 */
public class UpdateUserInfoPresenter extends BasePresenter<MineUserInfoVew> {
    public UpdateUserInfoPresenter(MineUserInfoVew mvpView) {
        super(mvpView);
    }

    public void updateUserInfo(Context context, String id, String token, String nickname, String mobile, String headimgurl) {
        // Nickname, mobile and avatar URL are all sent together, so the caller fills in the
        // unchanged values too.
        addSubscription(CommonAclient.getApiService(context, false).updateUserInfo(id, token, nickname, mobile, headimgurl), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.upateUserInfoSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.upateUserInfoFailed();
            }
        });
    }
}

/*
 * Saves the user's profile fields for the user-info view in one updateUserInfo request carrying
 * the token, sex, province, city and mobile, registered with addSubscription. The raw String
 * response goes to upateUserInfoSuccess, and a failure calls upateUserInfoFailed with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MineUserInfoVew;

public class UpdateUserInfoPresenter extends BasePresenter<MineUserInfoVew> {
    public UpdateUserInfoPresenter(MineUserInfoVew mvpView) {
        super(mvpView);
    }

    public void updateUserInfo(Context context, String token, String sex, String province, String city, String mobile) {
        // Sex, province, city and mobile are all sent together, so the caller fills in the
        // unchanged values too.
        addSubscription(CommonAclient.getApiService(context, false).updateUserInfo(token, sex, province, city, mobile), new SubscriberCallBack<String>(context, true) {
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

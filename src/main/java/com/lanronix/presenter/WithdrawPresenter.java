package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.WithdrawView;

/**
 * Presenter for withdrawal requests and the data the withdraw form needs.
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    public WithdrawPresenter(WithdrawView mvpView) {
        super(mvpView);
    }

    /**
     * No token is sent here; the user id and bank details go as plain strings, with the amount not
     * checked.
     */
    public void withdraw(Context context, String types, String userID, String amount, String bank, String bank_name, String bank_no, String bank_phone) {
        addSubscription(CommonAclient.getApiService(context, false).withdraw(types, userID, amount, bank, bank_name, bank_no, bank_phone), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.withdrawSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.withdrawFailed();
            }
        });
    }

    /**
     * Loads data for the withdraw screen by user id; results go to getRequestSuccess and
     * getRequestFailed.
     */
    public void getCommon(Context context, String userID) {
        addSubscription(CommonAclient.getApiService(context, false).common(userID), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getRequestSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getRequestFailed();
            }
        });
    }
}

/*
 * Handles the withdraw screen: submitting a withdrawal with the amount, type and bank card
 * details, and loading data by id through the common request. Both methods send one request
 * through CommonAclient's API service and register a SubscriberCallBack with addSubscription. Raw
 * response Strings go to the view, and failures call its failed methods without details. getCommon
 * sends no token.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.WithdrawView;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    public WithdrawPresenter(WithdrawView mvpView) {
        super(mvpView);
    }

    /**
     * The token, amount and bank details go as plain strings, with the amount not checked.
     */
    public void withdraw(Context context, String token, String money, String type, String open_bank, String branch_bank, String card, String name) {
        // Parameters go to the service in the declared order token, money, type, open_bank,
        // branch_bank, card, name. Every one is a String, so swapping two at a call site still
        // compiles.
        addSubscription(CommonAclient.getApiService(context, false).withdraw(token, money, type, open_bank, branch_bank, card, name), new SubscriberCallBack<String>(context, true) {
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
     * Loads data for the withdraw screen by id; results go to getRequestSuccess and
     * getRequestFailed.
     */
    public void getCommon(Context context, String id) {
        addSubscription(CommonAclient.getApiService(context, false).common(id), new SubscriberCallBack<String>(context, true) {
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

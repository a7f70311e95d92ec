/*
 * Loads a page of withdrawal records of a given type for the record view through one request built
 * from CommonAclient's API service and registered with addSubscription. The unparsed response goes
 * to getWithdrawRecordSuccess, and a bare failure goes to getWithdrawRecordFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.WithdrawRecordVew;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordVew> {
    public WithdrawRecordPresenter(WithdrawRecordVew mvpView) {
        super(mvpView);
    }

    public void getWithdrawRecord(Context context, String token, String page, String type) {
        // Argument order is token, page, type; the page is passed as a string formatted by the
        // caller.
        addSubscription(CommonAclient.getApiService(context, false).getWithdrawRecord(token, page, type), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getWithdrawRecordSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getWithdrawRecordFailed();
            }
        });
    }
}

/*
 * Retrieves the user's income records in a single request with no page argument and delivers them
 * to an IncomeRecordView. getIncomeRecord sends only the token through the CommonAclient service
 * and registers the call with addSubscription from BasePresenter. It hands the raw string to
 * getIncomeRecordSuccess or signals getIncomeRecordFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.IncomeRecordView;

public class IncomeRecordPresenter extends BasePresenter<IncomeRecordView> {
    public IncomeRecordPresenter(IncomeRecordView mvpView) {
        super(mvpView);
    }


    public void getIncomeRecord(Context context,String token) {
        addSubscription(CommonAclient.getApiService(context, false).getIncomeRecord(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getIncomeRecordSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getIncomeRecordFailed();
                    }
                });
    }
}

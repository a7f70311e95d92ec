/*
 * Fetches one page of income detail records and passes the result to an IncomeDetailView.
 * getIncomeDetail registers the request with addSubscription from BasePresenter. Its callback
 * forwards the raw result string to getIncomeDetailSuccess or calls getIncomeDetailFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.IncomeDetailView;

public class IncomeDetailPresenter extends BasePresenter<IncomeDetailView> {
    public IncomeDetailPresenter(IncomeDetailView mvpView) {
        super(mvpView);
    }


    /**
     * The page picks which page of records comes back, and the token identifies the user.
     */
    public void getIncomeDetail(Context context, String token, String page) {
        // The presenter keeps no paging state, so the caller decides which page to ask for next
        // and how to treat an empty reply.
        addSubscription(CommonAclient.getApiService(context, false).getIncomeDetail(token,page),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getIncomeDetailSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getIncomeDetailFailed();
                    }
                });
    }
}

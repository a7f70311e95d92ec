/*
 * Loads the VIP ranking of a given type for the ranking view through one request built from
 * CommonAclient's API service and registered with addSubscription. Its callback passes the
 * response to getVipRankingSuccess, or calls getVipRankingFailed on error with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.VipRankingView;

public class VipRankingPresenter extends BasePresenter<VipRankingView> {
    public VipRankingPresenter(VipRankingView mvpView) {
        super(mvpView);
    }

    public void getVipRanking(Context context, String token, String type) {
        // Sends the token and type; the raw ranking string goes to the view unparsed.
        addSubscription(CommonAclient.getApiService(context, false).getVipRanking(token, type), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getVipRankingSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getVipRankingFailed();
            }
        });
    }
}

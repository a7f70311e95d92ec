/*
 * Loads the hot search list for the search screen from the token alone. The request is registered
 * with addSubscription, its raw String response goes to hotSearchSuccess, and any failure calls
 * hotSearchFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.SearchVew;

public class SearchPresenter extends BasePresenter<SearchVew> {
    public SearchPresenter(SearchVew mvpView) {
        super(mvpView);
    }

    public void hotSearch(Context context, String token) {
        addSubscription(CommonAclient.getApiService(context, false).hotSearch(token), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.hotSearchSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.hotSearchFailed();
            }
        });
    }
}

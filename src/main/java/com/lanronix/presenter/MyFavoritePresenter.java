/*
 * Fetches a page of the user's favourites and cancels one favourite by goods id, each through a
 * single request built from CommonAclient.getApiService(context, false). Both methods hand the
 * request and a SubscriberCallBack to addSubscription. The response body reaches the view's
 * success method as a raw String, unparsed. A failure calls the view's matching failed method with
 * no error details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MyFavoriteVew;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteVew> {
    public MyFavoritePresenter(MyFavoriteVew mvpView) {
        super(mvpView);
    }

    public void getMyFavotite(Context context, String token, String page) {
        addSubscription(CommonAclient.getApiService(context, false).getMyFavotite(token, page), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getMyFavoriteSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getMyFavoriteFailed();
            }
        });
    }

    public void cancelFavotite(Context context, String token, String goodsId) {
        addSubscription(CommonAclient.getApiService(context, false).cancelFavotite(token, goodsId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.cancelFavoriteSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.cancelFavoriteFailed();
            }
        });
    }
}

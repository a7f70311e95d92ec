/*
 * Drives the shopping cart: loading it, the add and reduce calls on one item id, and deleting
 * items by ids. Each method sends one request through CommonAclient's API service and hands it
 * with a SubscriberCallBack to addSubscription, so responses reach the view as raw Strings. The
 * add and reduce calls carry a list position through to the view. The cart load builds its
 * SubscriberCallBack with false rather than true.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.ShoppingCarVew;

public class ShoppingCarPresenter extends BasePresenter<ShoppingCarVew> {
    public ShoppingCarPresenter(ShoppingCarVew mvpView) {
        super(mvpView);
    }

    public void getShoppingCar(Context context, String token) {
        // The three other requests in this file pass true as the second SubscriberCallBack
        // argument; this one passes false.
        addSubscription(CommonAclient.getApiService(context, false).getShoppingCar(token), new SubscriberCallBack<String>(context, false) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getShoppingCarSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getShoppingCarFailed();
            }
        });
    }

    /**
     * position is final so the anonymous callback can capture it and return it with the response.
     * For example, position 2 comes back as shoppingCarAdd(response, 2). On failure the view gets
     * no position.
     */
    public void shoppingCarAdd(Context context, String token, String id, final int position) {
        addSubscription(CommonAclient.getApiService(context, false).shoppingCarAdd(token, id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.shoppingCarAdd(string, position);
            }

            @Override
            protected void onError() {
                mvpView.shoppingCarAddFailed();
            }
        });
    }

    public void shoppingCarReduce(Context context, String token, String id, final int position) {
        addSubscription(CommonAclient.getApiService(context, false).getShoppingCarReduce(token, id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.shoppingCarReduce(string, position);
            }

            @Override
            protected void onError() {
                mvpView.shoppingCarReduceFailed();
            }
        });
    }

    public void shoppingCarDelete(Context context, String token, String ids) {
        addSubscription(CommonAclient.getApiService(context, false).shoppingCarDelete(token, ids), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.shoppingCarDelete(string);
            }

            @Override
            protected void onError() {
                mvpView.shoppingCarDeleteFailed();
            }
        });
    }
}

/*
 * Serves the order list screen: it loads a page of orders filtered by status and back, and runs
 * confirm-receipt, delete and remindSend on one order from the list. Each method sends one request
 * through CommonAclient's API service and registers a SubscriberCallBack with addSubscription.
 * Responses reach the view as raw Strings, and failures call its failed methods. The three order
 * actions use the same service calls as OrderDetailPresenter but report to OrderListView.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.OrderListView;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    public OrderListPresenter(OrderListView mvpView) {
        super(mvpView);


    }

    /**
     * The argument order is token, status, back, page, and that is the order orderList expects.
     */
    public void getOrderList(Context context, String token, String status, String back, String page) {
        // OrderRefundPresenter sends this same orderList request, so a change to its parameters
        // affects both screens.
        addSubscription(CommonAclient.getApiService(context, false).orderList(token, status, back, page), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getOrderListSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getOrderListFailed();
            }
        });
    }

    /**
     * No list position is passed, so after success the view must find the affected row or reload
     * the list itself.
     */
    public void comfireReceived(Context context, String token, String order_id) {
        addSubscription(CommonAclient.getApiService(context, false).comfireReceived(token, order_id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.comfireReceiveSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.comfireReceiveFailed();
            }
        });
    }

    public void deleteOrder(Context context, String token, String order_id) {
        addSubscription(CommonAclient.getApiService(context, false).deleteOrder(token, order_id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.deleteOrderSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.deleteOrderFailed();
            }
        });
    }

    public void remindSend(Context context, String token, String order_id) {
        addSubscription(CommonAclient.getApiService(context, false).remindSend(token, order_id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.remindSendSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.remindSendFailed();
            }
        });
    }
}

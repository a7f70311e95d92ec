/*
 * Runs the actions of a single order's detail screen: loading the order, deleting it, remindSend,
 * confirming receipt and cancelling a refund. Every method takes the token and an order id, sends
 * one request through CommonAclient's API service and hands it with a SubscriberCallBack to
 * addSubscription. Each action has its own pair of view callbacks. The view receives the raw
 * response String for the action that succeeded, or a bare failed call otherwise. Nothing here
 * chains calls, so reloading the order after an action is left to the view.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.OrderDetailVew;

public class OrderDetailPresenter extends BasePresenter<OrderDetailVew> {
    public OrderDetailPresenter(OrderDetailVew mvpView) {
        super(mvpView);
    }

    /**
     * Loads the order by id; the view receives the unparsed response String and does any parsing
     * itself.
     */
    public void orderDetail(Context context, String token, String orderId) {
        addSubscription(CommonAclient.getApiService(context, false).orderDetail(token, orderId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getOrderDetailSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getOrderDetailFailed();
            }
        });
    }

    public void deleteOrder(Context context, String token, String orderId) {
        addSubscription(CommonAclient.getApiService(context, false).deleteOrder(token, orderId), new SubscriberCallBack<String>(context, true) {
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

    public void remindSend(Context context, String token, String orderId) {
        addSubscription(CommonAclient.getApiService(context, false).remindSend(token, orderId), new SubscriberCallBack<String>(context, true) {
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

    public void comfireReceived(Context context, String token, String orderId) {
        addSubscription(CommonAclient.getApiService(context, false).comfireReceived(token, orderId), new SubscriberCallBack<String>(context, true) {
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

    /**
     * Among these presenters only this one issues cancelRefund, so the list screen's presenter
     * cannot cancel a refund.
     */
    public void cancelRefund(Context context, String token, String orderId) {
        addSubscription(CommonAclient.getApiService(context, false).cancelRefund(token, orderId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.cancelRefundSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.cancelRefundFailed();
            }
        });
    }
}

package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.OrderRefundView;

/**
 * Presenter for the refund list, which reuses the general orderList request.
 */
public class OrderRefundPresenter extends BasePresenter<OrderRefundView> {
    public OrderRefundPresenter(OrderRefundView mvpView) {
        super(mvpView);
    }

    public void getOrderRefund(Context context, String token, String status, String back, String page) {
        // Refund orders are selected only by the back value the caller passes, since the request
        // is the same as the order list.
        addSubscription(CommonAclient.getApiService(context, false).orderList(token, status, back, page), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.getOrderRefundSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.getOrderRefundFailed();
            }
        });
    }
}

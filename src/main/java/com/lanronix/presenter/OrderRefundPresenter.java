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

    public void getOrderRefund(Context context, String token, String userID, String status, String page) {
        // Refund orders are selected only by the status value the caller passes, since the request
        // is the same as the order list.
        addSubscription(CommonAclient.getApiService(context, false).orderList(token, userID, status, page), new SubscriberCallBack<String>(context, true) {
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

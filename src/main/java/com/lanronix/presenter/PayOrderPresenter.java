/*
 * Confirms an order for payment with a chosen pay type. comfireOrder sends the token, order id and
 * pay_type in one request via addSubscription. The raw response String goes to the view's
 * payOrderSuccess, and a failure goes to payOrderFailed with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.PayOrderView;

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    public PayOrderPresenter(PayOrderView payOrderView) {
        super(payOrderView);
    }

    public void comfireOrder(Context context, String token, String id, String pay_type) {
        addSubscription(CommonAclient.getApiService(context, false).comfireOrder(token, id, pay_type), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String string) {
                mvpView.payOrderSuccess(string);
            }

            @Override
            protected void onError() {
                mvpView.payOrderFailed();
            }
        });
    }
}

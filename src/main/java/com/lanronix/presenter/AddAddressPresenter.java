/*
 * Sends a new address (name, phone and address text) to the API and reports the outcome to an
 * AddAddressView. addAddress builds the request from the service CommonAclient returns and pairs
 * it with a SubscriberCallBack. It registers both through addSubscription, which it inherits from
 * BasePresenter. The callback then passes the raw result string to the view or signals failure
 * with no details.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.AddAddressView;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {
    public AddAddressPresenter(AddAddressView mvpView) {
        super(mvpView);
    }

    public void addAddress(Context context,String token,String name,String phone,String address_con) {
        addSubscription(CommonAclient.getApiService(context, false).addAddress(token, name,phone,address_con),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.addAddressSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.addAddressFailed();
                    }
                });
    }
}

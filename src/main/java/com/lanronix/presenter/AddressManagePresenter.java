/*
 * Loads a user's saved addresses, sets one as the default and deletes one, sending every reply to
 * an AddressManageVew. Every method registers its request with addSubscription from BasePresenter.
 * On success it passes the unparsed result string on, and on error it calls a matching failure
 * method that takes no arguments.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.AddressManageVew;

public class AddressManagePresenter extends BasePresenter<AddressManageVew> {
    public AddressManagePresenter(AddressManageVew mvpView) {
        super(mvpView);
    }

    public void getAllAddress(Context context,String token) {
        addSubscription(CommonAclient.getApiService(context, false).getAllAddress(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getAllAddressSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getAllAddressFailed();
                    }
                });
    }

    //设置默认地址
    public void setDefaultAddress(Context context,String token,String address_guid,int position) {
        // Only token and address_guid reach the API. The callback captures position and hands it
        // back with the result, so the view can tell which entry the reply belongs to.
        addSubscription(CommonAclient.getApiService(context, false).setDefaultAddress(token,address_guid),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.setDefaultAddressSuccess(result,position);
                    }
                    @Override
                    protected void onError() {
                        mvpView.setDefaultAddressFailed();
                    }
                });
    }

    //删除地址
    public void deleteAddress(Context context,String token,String address_guid,int position) {
        // As with setting the default, position is never sent to the server and comes back only
        // through deleteAddressSuccess. deleteAddressFailed gets no position, so on error the view
        // is not told which entry failed.
        addSubscription(CommonAclient.getApiService(context, false).deleteAddress(token,address_guid),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.deleteAddressSuccess(result,position);
                    }
                    @Override
                    protected void onError() {
                        mvpView.deleteAddressFailed();
                    }
                });
    }
}

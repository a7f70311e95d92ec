/*
 * Looks up the user's address and submits an order, sending each reply to a CommitOrderView. Both
 * calls go through the CommonAclient API service and are registered with addSubscription from
 * BasePresenter. Each hands the raw result string to the view or triggers a failure callback that
 * takes no arguments.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.CommitOrderView;

public class CommitOrderPresenter extends BasePresenter<CommitOrderView> {
    public CommitOrderPresenter(CommitOrderView mvpView) {
        super(mvpView);
    }


    public void getDetailAddress(Context context,String token) {
        // The reply to the getDetailAddress request reaches the view through
        // getDefaultAddressSuccess, or getDefaultAddressFailed on error.
        addSubscription(CommonAclient.getApiService(context, false).getDetailAddress(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getDefaultAddressSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getDefaultAddressFailed();
                    }
                });
    }

    //提交订单
    public void commitOrder(Context context,String token,String name,String tel,String address,String price_y,String price,String vid,String remark,String post_remark,String goods) {
        // All ten values, including price_y, price and the goods string, are forwarded exactly as
        // given. The prices are not compared, parsed or validated here.
        addSubscription(CommonAclient.getApiService(context, false).commitOrder(token,name,tel,address,price_y,price,vid,remark,post_remark,goods),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.commitOrderSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.commitOrderFailed();
                    }
                });
    }
}

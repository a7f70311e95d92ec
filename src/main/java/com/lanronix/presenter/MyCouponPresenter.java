/*
 * Lists the user's coupons for a given price and type and reports the result to a MineCouponVew.
 * myCouponList forwards token, price and type to the CommonAclient service and registers the call
 * with addSubscription from BasePresenter. It passes the raw string to getCouponListSuccess or
 * calls getCouponListFailed.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MineCouponVew;

public class MyCouponPresenter extends BasePresenter<MineCouponVew> {
    public MyCouponPresenter(MineCouponVew mvpView) {
        super(mvpView);
    }


    /**
     * price and type are passed as strings; this method does no math or bounds check.
     */
    public void myCouponList(Context context,String token,String price,String type) {
        // The reply reaches the view through getCouponListSuccess, a separate method from the
        // getCouponSuccess that HomepagePresenter uses for its coupon request.
        addSubscription(CommonAclient.getApiService(context, false).myCouponList(token,price,type),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getCouponListSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getCouponListFailed();
                    }
                });
    }
}

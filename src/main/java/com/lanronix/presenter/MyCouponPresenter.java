package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.MineCouponVew;

/**
 * Presenter for the coupon list.
 */
public class MyCouponPresenter extends BasePresenter<MineCouponVew> {
    public MyCouponPresenter(MineCouponVew mvpView) {
        super(mvpView);
    }


    /**
     * typeForUrl and page are passed as strings; this method does no paging math or bounds check.
     */
    public void myCouponList(Context context,String token,String typeForUrl,String page) {
        addSubscription(CommonAclient.getApiService(context, false).myCouponList(token,typeForUrl,page),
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

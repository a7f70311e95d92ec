/*
 * Loads the home screen from four independent requests: header data, a paged item table, coupons
 * and unread messages. Each result is reported to a HomepageVew. Every method registers its call
 * via addSubscription from BasePresenter. It passes the raw result string to a success method or
 * calls a no-argument failure method.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.HomepageVew;

public class HomepagePresenter extends BasePresenter<HomepageVew> {
    public HomepagePresenter(HomepageVew mvpView) {
        super(mvpView);
    }


    //获取首页
    public void getHomepage(Context context) {
        // Unlike the other three calls in this class, this one sends no token, so the header
        // request does not identify the user.
        addSubscription(CommonAclient.getApiService(context, false).getHomepage(),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getHomepageTop(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getHomepageTopFailed();
                    }
                });
    }

    //获取首页表格
    public void getHomepageBottom(Context context,String token,String page,String type,String keyword,String pid,String order) {
        // Shares the getHomepageBottom endpoint with CatogroyListPresenter. The caller controls
        // paging entirely through the page string.
        addSubscription(CommonAclient.getApiService(context, false).getHomepageBottom(token,page,type,keyword,pid,order),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getHomepageBottom(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getHomepageBottomFailed();
                    }
                });
    }


    //获取首页优惠卷
    public void getHomepageCoupon(Context context, String token) {
        // This callback and the one in getUnreadMsg are built with false as the second
        // SubscriberCallBack argument, whereas getHomepage and getHomepageBottom pass true.
        addSubscription(CommonAclient.getApiService(context, false).homepageCoupon(token),
                new SubscriberCallBack<String>(context, false) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getCouponSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getCouponFailed();
                    }
                });
    }
    //获取首页消息
    public void getUnreadMsg(Context context, String token) {
        addSubscription(CommonAclient.getApiService(context, false).getUnreadMsg(token),
                new SubscriberCallBack<String>(context, false) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getUnreadMsgSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getUnreadMsgFailed();
                    }
                });
    }

}

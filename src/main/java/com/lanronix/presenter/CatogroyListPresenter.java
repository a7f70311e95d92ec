/*
 * Fetches three independent pieces of data for a listing screen: a paged item table, a banner and
 * an upgrade percentage. Each reply goes to a CatogroyListVew. The class imposes no order among
 * the calls. Each call is registered via addSubscription from BasePresenter, and its callback
 * passes the raw result string to a success method or calls a no-argument failure method.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.CatogroyListVew;

public class CatogroyListPresenter extends BasePresenter<CatogroyListVew> {
    public CatogroyListPresenter(CatogroyListVew mvpView) {
        super(mvpView);
    }


    //分类的表格
    public void getCatogroyList(Context context,String token,String page,String type,String keyword,String pid,String order) {
        // The table comes from the same getHomepageBottom endpoint that HomepagePresenter uses,
        // and only the view method it reports to differs. The five filter strings (page, type,
        // keyword, pid, order) pass through unchanged, and this class keeps no page counter of its
        // own.
        addSubscription(CommonAclient.getApiService(context, false).getHomepageBottom(token,page,type,keyword,pid,order),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getCatogroyListSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getCatogroyListFailed();
                    }
                });
    }

    //获取广告
    public void getCatoBanner(Context context, String token,String type) {
        // type is forwarded unchanged to choose which banner data comes back. MinePresenter issues
        // the same getCatoBanner call for its own view.
        addSubscription(CommonAclient.getApiService(context, false).getCatoBanner(token,type),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getBannerSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getBannerFailed();
                    }
                });
    }

    //获取升级百分比
    public void upgradePercentage(Context context,String token) {
        // Needs only the token, so nothing about the percentage is computed or checked on the
        // client side.
        addSubscription(CommonAclient.getApiService(context, false).upgradePercentage(token),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getUpgradePercentageSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getUpgradePercentageFailed();
                    }
                });
    }

}

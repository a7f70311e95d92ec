package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.CatogroyListVew;

/**
 * Presenter for the category page: the item table, the banner and the upgrade percentage.
 */
public class CatogroyListPresenter extends BasePresenter<CatogroyListVew> {
    public CatogroyListPresenter(CatogroyListVew mvpView) {
        super(mvpView);
    }


    //分类的表格
    public void getCatogroyList(Context context,String category_1,String token,String lowest,String highest,String category_2,String category_3) {
        addSubscription(CommonAclient.getApiService(context, false).getHomepageBottom(category_1,token,lowest,highest,category_2,category_3),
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
    public void getCatoBanner(Context context, String category_1,String number_id) {
        addSubscription(CommonAclient.getApiService(context, false).getCatoBanner(category_1,number_id),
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

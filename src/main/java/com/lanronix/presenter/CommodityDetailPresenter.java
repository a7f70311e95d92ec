/*
 * Backs a product detail screen with three independent API calls: fetching the item, adding it to
 * the shopping cart and marking it as a favorite. Each call builds its request from the
 * CommonAclient service and registers it with addSubscription from BasePresenter. Each then routes
 * the raw result string, or a bare failure signal, to the matching CommodityDetailView method.
 */
package com.lanronix.presenter;

import android.content.Context;

import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.base.SubscriberCallBack;
import com.lanronix.view.CommodityDetailView;

public class CommodityDetailPresenter extends BasePresenter<CommodityDetailView> {
    public CommodityDetailPresenter(CommodityDetailView mvpView) {
        super(mvpView);
    }


    //获取商品详情
    public void getCommodityDetail(Context context,String token,String id) {
        addSubscription(CommonAclient.getApiService(context, false).getCommodityDetail(token,id),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.getCommodityDetailSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.getCommodityDetailFailed();
                    }
                });
    }

    //加入购物车
    public void addShoppingCar(Context context,String token,String gid,String sid,String num,String shuxing) {
        // gid, sid, num and shuxing all travel as strings. num is not parsed or range-checked, so
        // a zero, negative or empty value reaches the API as typed.
        addSubscription(CommonAclient.getApiService(context, false).addShoppingCar(token,gid,sid,num,shuxing),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.addShoppingCarSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.addShoppingCarFailed();
                    }
                });
    }

    //收藏商品
    public void commodityFavorite(Context context,String token,String item_id) {
        // item_id is sent as is, and this method keeps no favorite state. What a repeated call
        // does is decided entirely by the API's reply.
        addSubscription(CommonAclient.getApiService(context, false).commodityFavorite(token,item_id),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String result) {
                        mvpView.favoriteSuccess(result);
                    }
                    @Override
                    protected void onError() {
                        mvpView.favoriteFailed();
                    }
                });
    }

}

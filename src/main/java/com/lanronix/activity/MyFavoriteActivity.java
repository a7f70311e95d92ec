/*
 * Shows the user's favourited goods in a pull-to-refresh, load-more list backed by
 * MyFavoritePresenter. Each request carries the stored token and the current page. Refresh resets
 * page to 1 and load-more increments it. The JSON reply arrives in getMyFavoriteSuccess or
 * getMyFavoriteFailed, and both end whichever spinner is running. Tapping a row opens
 * CommodityDetailActivity with the item id. A row's delete button opens one shared
 * DeleteFavoriteDialog, which calls cancelFavorite back on this activity, and a successful cancel
 * reloads from page 1.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CatogroyListBean;
import com.lanronix.bean.CommentResult;
import com.lanronix.code.Code;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.customview.DeleteFavoriteDialog;
import com.lanronix.presenter.MyFavoritePresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MyFavoriteVew;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的收藏：分页列出收藏的商品，点击进入商品详情，确认后取消收藏（按商品 id）。
 */
public class MyFavoriteActivity extends BaseMvpActivity<MyFavoritePresenter> implements MyFavoriteVew, DeleteFavoriteDialog.CancelFavoriteListener {
    private EasyTitleBar my_favorite_titleBar;
    private SmartRefreshLayout my_favorite_refresh;
    private RecyclerView my_favorite_list;
    private FavoriteAdapter adapter;
    /**
     * Created on the first delete tap and reused for every row after that; setId points it at the
     * tapped item each time.
     */
    private DeleteFavoriteDialog deleteFavoriteDialog;
    /**
     * Page number sent with each request; getMyFavoriteSuccess passes page == 1 on to
     * CommonUtil.setListData.
     */
    private int page = 1;
    private Gson gson = new Gson();

    @Override
    protected MyFavoritePresenter createPresenter() {
        return new MyFavoritePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_favorite);
    }

    @Override
    protected void bindViews() {
        my_favorite_titleBar = get(R.id.my_favorite_titleBar);
        my_favorite_refresh = get(R.id.my_favorite_refresh);
        my_favorite_list = get(R.id.my_favorite_list);
        // The adapter starts with an empty list, and rows only reach it through
        // getMyFavoriteSuccess.
        adapter = new FavoriteAdapter();
        my_favorite_list.setAdapter(adapter);
        my_favorite_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load uses page, which is still 1 at this point.
        mvpPresenter.getMyFavotite(this, SharedPreferencesManager.getToken(), String.valueOf(page));
    }

    @Override
    protected void setListener() {
        my_favorite_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_favorite_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to the first page before it asks again.
                page = 1;
                mvpPresenter.getMyFavotite(MyFavoriteActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page));
            }
        });
        my_favorite_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances page before the request, so after pages 1 and 2 have loaded
                // the next call sends "3".
                page++;
                mvpPresenter.getMyFavotite(MyFavoriteActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page));
            }
        });
    }

    @Override
    public void getMyFavoriteSuccess(String json) {
        // Both spinners are finished because this handler cannot tell whether a refresh or a
        // load-more started the request.
        my_favorite_refresh.finishRefresh();
        my_favorite_refresh.finishLoadMore();
        CatogroyListBean favorite = gson.fromJson(json, CatogroyListBean.class);
        // Only code 200 changes the list; any other code shows the server's msg and leaves the
        // rows as they are.
        if (favorite.getCode() == 200) {
            // After a pull-to-refresh page is 1, so true is passed; after one load-more page is 2,
            // so false is passed.
            CommonUtil.setListData(adapter, page == 1, favorite.getData(), 0, 20, Code.NONE);
        } else {
            ToastUtils.showToast(favorite.getMsg());
        }
    }

    @Override
    public void getMyFavoriteFailed() {
        my_favorite_refresh.finishRefresh();
        my_favorite_refresh.finishLoadMore();
        ToastUtils.showToast("获取收藏失败");
    }

    /**
     * Called back by DeleteFavoriteDialog with the id stored through setId; the int is sent as its
     * decimal string.
     */
    @Override
    public void cancelFavorite(int id) {
        mvpPresenter.cancelFavotite(this, SharedPreferencesManager.getToken(), String.valueOf(id));
    }

    /**
     * The server's msg is shown whatever the code. On 200 the list is fetched again from page 1
     * instead of dropping the row locally, so it shows what the server now holds.
     */
    @Override
    public void cancelFavoriteSuccess(String json) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        ToastUtils.showToast(result.getMsg());
        if (result.getCode() == 200) {
            page = 1;
            mvpPresenter.getMyFavotite(this, SharedPreferencesManager.getToken(), String.valueOf(page));
        }
    }

    @Override
    public void cancelFavoriteFailed() {
        ToastUtils.showToast("取消收藏失败");
    }

    /**
     * Returns the same value as the BaseMvpActivity default.
     */
    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Binds CatogroyListBean.DataBean rows to item_my_favorite. As an inner class, its listeners
     * can reach the activity's shared dialog and startActivity.
     */
    public class FavoriteAdapter extends BaseQuickAdapter<CatogroyListBean.DataBean, BaseViewHolder> {
        public FavoriteAdapter() {
            super(R.layout.item_my_favorite, new ArrayList<CatogroyListBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final CatogroyListBean.DataBean item) {
            CustomRoundAngleImageView my_favorite_img = helper.itemView.findViewById(R.id.my_favorite_img);
            TextView my_favorite_title = helper.itemView.findViewById(R.id.my_favorite_title);
            TextView my_favorite_price = helper.itemView.findViewById(R.id.my_favorite_price);
            ImageLoader.defaultWith(mContext, item.getPhoto(), my_favorite_img);
            my_favorite_title.setText(item.getTitle());
            // The price string is shown after the ￥ sign, so "12.50" becomes "￥12.50".
            my_favorite_price.setText("￥" + item.getPrice());
            // Listeners are set again on every bind, so a recycled view always acts on the item it
            // currently shows, which is captured through the final parameter.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                    // Sent as an int extra under the key "id".
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
            helper.itemView.findViewById(R.id.my_favorite_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window feature and transparent background are set only once, at
                    // creation, before the dialog is first shown; requestWindowFeature has to come
                    // before the dialog's content is set.
                    if (deleteFavoriteDialog == null) {
                        deleteFavoriteDialog = new DeleteFavoriteDialog(MyFavoriteActivity.this, MyFavoriteActivity.this);
                        deleteFavoriteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        deleteFavoriteDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    }
                    deleteFavoriteDialog.show();
                    // The id is set on each tap, so the confirmation acts on the row that was
                    // tapped last.
                    deleteFavoriteDialog.setId(item.getId());
                }
            });
        }
    }
}

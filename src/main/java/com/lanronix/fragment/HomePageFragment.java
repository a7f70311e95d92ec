package com.lanronix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.activity.ChooseLoginActivity;
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.activity.HomepageSearchActivity;
import com.lanronix.activity.MessageActivity;
import com.lanronix.adapter.HomeCatoAdapter;
import com.lanronix.adapter.HomePromotionAdapter;
import com.lanronix.adapter.HotCommodityAdapter;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.HomeCouponBean;
import com.lanronix.bean.HomepageBottomBean;
import com.lanronix.bean.HomepageTopBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CouponDialog;
import com.lanronix.presenter.HomepagePresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.HomepageVew;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图、分类、促销、热销商品（分页），登录后弹出首页优惠券并显示未读消息
 */
public class HomePageFragment extends BaseMvpFragment<HomepagePresenter> implements HomepageVew {

    @BindView(R.id.homepage_scroll)
    NestedScrollView homepage_scroll;
    @BindView(R.id.homepage_refresh)
    SwipeRefreshLayout homepage_refresh;
    @BindView(R.id.homepage_banner)
    Banner homepage_banner;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.homepage_banner_layout)
    FrameLayout homepage_banner_layout;
    @BindView(R.id.common_title)
    FrameLayout common_title;
    @BindView(R.id.home_catogary)
    RecyclerView home_catogary;
    @BindView(R.id.home_promotion)
    RecyclerView home_promotion;
    @BindView(R.id.home_hot_sales)
    RecyclerView home_hot_sales;
    @BindView(R.id.homepage_not_login_tip)
    FrameLayout homepage_not_login_tip;
    @BindView(R.id.unread_msg)
    ImageView unread_msg;

    Unbinder unbinder;
    private Gson gson = new Gson();
    private HomeCatoAdapter catoAdapter;
    private HomePromotionAdapter promotionAdapter;
    private HotCommodityAdapter hotAdapter;
    private HomepageTopBean top;
    private List<String> bannerImgs = new ArrayList<>();
    private int mCurrentItem = 0;
    private int page = 1;
    RefreshReceiver refreshReceiver;

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    @Override
    protected void bindViews(View view) {
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false).titleBar(common_title).init();
        catoAdapter = new HomeCatoAdapter();
        home_catogary.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        home_catogary.setAdapter(catoAdapter);
        promotionAdapter = new HomePromotionAdapter();
        home_promotion.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        home_promotion.setAdapter(promotionAdapter);
        hotAdapter = new HotCommodityAdapter();
        home_hot_sales.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        home_hot_sales.setAdapter(hotAdapter);
        // The lists scroll with the page, not on their own.
        home_catogary.setNestedScrollingEnabled(false);
        home_promotion.setNestedScrollingEnabled(false);
        home_hot_sales.setNestedScrollingEnabled(false);
    }

    @Override
    protected void processLogic() {
        mvpPresenter.getHomepage(getActivity());
        getHotList();
        // A user who is signed in, or a first run, is shown the home coupons.
        if (!SharedPreferencesManager.getToken().equals("") || getActivity().getIntent().getBooleanExtra("isFirst", false)) {
            mvpPresenter.getHomepageCoupon(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    protected void setListener() {
        homepage_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mvpPresenter.getHomepage(getActivity());
                getHotList();
            }
        });
        // Reaching the bottom of the page loads the next page of hot goods.
        homepage_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page++;
                    getHotList();
                }
            }
        });
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter(Code.REFRESHMAINACTIVITY));
    }

    private void getHotList() {
        mvpPresenter.getHomepageBottom(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "1", "", "", "");
    }

    /**
     * Shows the login tip to a guest; a signed-in user gets the unread-message dot instead.
     */
    private void showLoginState() {
        if (SharedPreferencesManager.getToken().equals("")) {
            homepage_not_login_tip.setVisibility(View.VISIBLE);
            unread_msg.setVisibility(View.GONE);
        } else {
            homepage_not_login_tip.setVisibility(View.GONE);
            mvpPresenter.getUnreadMsg(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoginState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showLoginState();
        }
    }

    @OnClick({R.id.homepage_search_input, R.id.homepage_message, R.id.to_login})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.homepage_search_input:
                intent.setClass(mContext, HomepageSearchActivity.class);
                break;
            case R.id.homepage_message:
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(mContext, ChooseLoginActivity.class);
                } else {
                    intent.setClass(mContext, MessageActivity.class);
                }
                break;
            case R.id.to_login:
                intent.setClass(mContext, ChooseLoginActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void getHomepageTop(String json) {
        homepage_refresh.setRefreshing(false);
        top = gson.fromJson(json, HomepageTopBean.class);
        if (top.getCode() == 200) {
            SharedPreferencesManager.setValue(SharedPreferencesManager.DOWNLOAD_URL, top.getData().getDownload_url());
            catoAdapter.setNewData(top.getData().getIcons());
            promotionAdapter.setNewData(top.getData().getVgood());
            bannerImgs.clear();
            for (int i = 0; i < top.getData().getBanner().size(); i++) {
                bannerImgs.add(top.getData().getBanner().get(i).getPhoto());
            }
            initBanner();
            setIndicator();
        } else {
            ToastUtils.showToast(top.getMsg());
        }
    }

    @Override
    public void getHomepageTopFailed() {
        homepage_refresh.setRefreshing(false);
        ToastUtils.showToast("获取首页失败");
    }

    @Override
    public void getHomepageBottom(String json) {
        homepage_refresh.setRefreshing(false);
        HomepageBottomBean bottom = gson.fromJson(json, HomepageBottomBean.class);
        if (bottom.getCode() == 200) {
            // Page 1 replaces the list and later pages append.
            CommonUtil.setListData(hotAdapter, page == 1, bottom.getData(), 0, 20, Code.NONE);
        } else {
            ToastUtils.showToast(bottom.getMsg());
        }
    }

    @Override
    public void getHomepageBottomFailed() {
        homepage_refresh.setRefreshing(false);
    }

    @Override
    public void getCouponSuccess(String json) {
        HomeCouponBean coupon = gson.fromJson(json, HomeCouponBean.class);
        if (coupon.getCode() == 200 && coupon.getData() != null && coupon.getData().size() > 0) {
            CouponDialog dialog = new CouponDialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // The dialog makes its adapter when shown, so the list is set after show().
            dialog.show();
            dialog.setData(coupon.getData());
        }
    }

    @Override
    public void getCouponFailed() {

    }

    @Override
    public void getUnreadMsgSuccess(String json) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == 200 && result.getData() != null && !result.getData().equals("0")) {
            unread_msg.setVisibility(View.VISIBLE);
        } else {
            unread_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUnreadMsgFailed() {

    }

    /**
     * One dot per banner image, 20x4dp with 8dp gaps, the first one lit.
     */
    private void setIndicator() {
        ll_indicator.removeAllViews();
        mCurrentItem = 0;
        for (int i = 0; i < bannerImgs.size(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.indicator);
            view.setEnabled(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(20), CommonUtil.dip2px(4));
            if (i != 0) {
                params.leftMargin = CommonUtil.dip2px(8);
            }
            view.setLayoutParams(params);
            ll_indicator.addView(view);
        }
    }

    private void initBanner() {
        homepage_banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        homepage_banner.setImageLoader(new MyImageLoader());
        homepage_banner.setImages(bannerImgs);
        homepage_banner.setBannerAnimation(Transformer.DepthPage);
        homepage_banner.isAutoPlay(true);
        homepage_banner.setDelayTime(3000);
        homepage_banner.start();
        homepage_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A home banner's gid is a product id.
                Intent intent = new Intent();
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(mContext, ChooseLoginActivity.class);
                } else {
                    intent.setClass(mContext, CommodityDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(top.getData().getBanner().get(position).getGid()));
                    intent.putExtra("isPromotion", false);
                }
                startActivity(intent);
            }
        });
        homepage_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ll_indicator.getChildAt(mCurrentItem).setEnabled(false);
                ll_indicator.getChildAt(position).setEnabled(true);
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.defaultWith(context, (String) path, imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * After a login: the login state and the user's coupons.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoginState();
            mvpPresenter.getHomepageCoupon(getActivity(), SharedPreferencesManager.getToken());
        }
    }
}

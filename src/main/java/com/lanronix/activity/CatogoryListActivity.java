/*
 * Shows the goods of one category, given by the "catoId" extra, in a two-column grid under an
 * image banner with its own dot indicator. processLogic asks the presenter for the banner only,
 * and getBannerSuccess then requests the first list page, so the list load waits for the banner
 * reply. Refresh, load-more, search and the two sort buttons each set the shared page, keyword and
 * filter fields and then call getCatogroyList with them. getCatogroyListSuccess reads page to
 * choose between replacing and appending. A "finishActivity" broadcast closes the screen.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.adapter.CatogoryListAdapter;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.BannerBean;
import com.lanronix.bean.CatogroyListBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.presenter.CatogroyListPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.StatusBarUtil;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CatogroyListVew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表详情
 */
public class CatogoryListActivity extends BaseMvpActivity<CatogroyListPresenter> implements CatogroyListVew {
    /**
     * 标题
     */
    @BindView(R.id.catogary_search_title)
    FrameLayout catogary_search_title;
    /**
     * RecyclerView
     */
    @BindView(R.id.catogary_list)
    RecyclerView catogary_list;
    /**
     * SmartRefreshLayout
     */
    @BindView(R.id.catogary_refresh)
    SmartRefreshLayout catogary_refresh;
    /**
     * 广告位
     */
    @BindView(R.id.category_banner)
    Banner category_banner;
    /**
     * 指示器
     */
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    /**
     * 价格过滤图标
     */
    @BindView(R.id.price_filter_icon)
    ImageView price_filter_icon;
    /**
     * 销量过滤图标
     */
    @BindView(R.id.sale_filter_icon)
    ImageView sale_filter_icon;
    /**
     * 销量过滤文本
     */
    @BindView(R.id.sale_filter_text)
    TextView sale_filter_text;
    /**
     * 价格过滤文本
     */
    @BindView(R.id.price_filter_text)
    TextView price_filter_text;
    /**
     * 输入搜索内容
     */
    @BindView(R.id.homepage_search_input)
    EditText homepage_search_input;
    /**
     * 适配器
     */
    CatogoryListAdapter catogoryListAdapter;
    /**
     * 分类列表bean
     */
    private CatogroyListBean catogroyList;
    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * gson
     */
    private Gson gson = new Gson();
    /**
     * FinshReceiver
     */
    FinshReceiver mFinsh;
    /**
     * 广告位集合
     */
    private List<String> bannerImgs = new ArrayList<>();
    /**
     * 广告位bean
     */
    private BannerBean banner;
    /**
     * 分类id
     */
    private int catoId;
    /**
     * 过滤参数
     */
    private String filter = "";
    /**
     * 搜索关键词
     */
    private String keyword = "";
    /**
     * 当前item
     */
    private int mCurrentItem = 0;

    /**
     * The presenter is given this activity as its view, so request results come back through the
     * get...Success and get...Failed callbacks below.
     */
    @Override
    protected CatogroyListPresenter createPresenter() {
        return new CatogroyListPresenter(this);
    }

    /**
     * catoId falls back to 0 when the starting intent has no "catoId" extra. ButterKnife.bind must
     * follow setContentView because it looks the annotated views up in the content just set.
     */
    @Override
    protected void loadViewLayout() {
        //接收分类id
        catoId = getIntent().getIntExtra("catoId", 0);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void bindViews() {
        // The status bar is made transparent, and the search title frame is handed to ImmersionBar
        // so the bar does not cover it.
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false).titleBar(catogary_search_title).init();
        StatusBarUtil.setColor(this, true);
    }

    /**
     * Sets up an empty grid and starts only the banner request; the first list page is requested
     * later, from getBannerSuccess.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //初始化适配器
        catogoryListAdapter = new CatogoryListAdapter();
        catogary_list.setAdapter(catogoryListAdapter);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        catogary_list.setLayoutManager(manager);
        //获取广告位数据
        mvpPresenter.getCatoBanner(this, SharedPreferencesManager.getToken(), String.valueOf(catoId));
    }

    /**
     * Both gestures reuse the current keyword, catoId and filter, so a refresh or a next page
     * keeps the active search and sort.
     */
    @Override
    protected void setListener() {
        //上啦加载
        catogary_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, so getCatogroyListSuccess sees
                // the new page number and appends. A failed load takes it back.
                page++;
                mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
            }
        });
        //下啦刷新
        catogary_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getCatogroyListSuccess replace the list instead of
                // appending to it.
                page = 1;
                mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
            }
        });
    }

    /**
     * Search and both sort buttons restart from page 1 with the current keyword and filter; back
     * just closes the screen.
     */
    @OnClick({R.id.catogary_search_back, R.id.sale_filter, R.id.price_filter, R.id.catogary_list_search})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.catogary_list_search:
                //搜索
                // The keyword field is assigned after this check, so an empty search keeps the
                // keyword of an earlier search for load-more and the filters.
                if (homepage_search_input.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                keyword = homepage_search_input.getText().toString();
                page = 1;
                mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
                break;
            case R.id.catogary_search_back:
                //返回
                finish();
                break;
            case R.id.price_filter:
                //价格过滤
                if (filter.equals("3")) {
                    filter = "4";
                    price_filter_icon.setImageResource(R.mipmap.fliter_down);
                } else {
                    filter = "3";
                    price_filter_icon.setImageResource(R.mipmap.filter_up);
                }
                // Highlights the price label, greys the sales label and resets the sales icon, so
                // only one sort shows as active.
                sale_filter_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                price_filter_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                sale_filter_icon.setImageResource(R.mipmap.fliter_default);
                page = 1;
                mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
                break;
            case R.id.sale_filter:
                // 销量过滤
                if (filter.equals("1")) {
                    filter = "2";
                    sale_filter_icon.setImageResource(R.mipmap.fliter_down);
                } else {
                    filter = "1";
                    sale_filter_icon.setImageResource(R.mipmap.filter_up);
                }
                // Mirror of the price case: the sales label is highlighted, the price label greyed
                // and the price icon reset.
                sale_filter_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                price_filter_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                price_filter_icon.setImageResource(R.mipmap.fliter_default);
                page = 1;
                mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
                break;
            default:
                break;
        }
    }

    /**
     * Both the load-more and refresh spinners are ended whichever gesture started the request,
     * because both finish calls come before any check.
     */
    @Override
    public void getCatogroyListSuccess(String json) {
        catogary_refresh.finishLoadMore();
        catogary_refresh.finishRefresh();
        // The body is parsed whatever the code. A 200 reply with null data leaves both the list
        // and page unchanged.
        catogroyList = gson.fromJson(json, CatogroyListBean.class);
        if (catogroyList.getCode() == 200) {
            if (catogroyList.getData() != null) {
                // page is 1 after a refresh, search, sort or the first load, so those replace the
                // grid; later pages from load-more are appended.
                if (page == 1) {
                    //第一页
                    CommonUtil.setListData(catogoryListAdapter, true, catogroyList.getData(), 0, 20, Code.NONE);
                } else {
                    //第二页开始
                    CommonUtil.setListData(catogoryListAdapter, false, catogroyList.getData(), 0, 20, Code.NONE);
                }
            }
        } else {
            // A non-200 code shows the server message and keeps the current list; a failed
            // load-more takes its page back.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(catogroyList.getMsg());
        }
    }

    @Override
    public void getCatogroyListFailed() {
        // Ending both spinners stops the refresh layout from staying in a loading state after an
        // error. A failed load-more takes its page back, so the next one asks for it again.
        catogary_refresh.finishLoadMore();
        catogary_refresh.finishRefresh();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Collects each banner entry's photo into bannerImgs in data order, so a banner position
     * indexes the same entry in banner.getData() for clicks and indicator dots.
     */
    @Override
    public void getBannerSuccess(String json) {
        banner = gson.fromJson(json, BannerBean.class);
        if (banner.getCode() == 200) {
            for (int i = 0; i < banner.getData().size(); i++) {
                bannerImgs.add(banner.getData().get(i).getPhoto());
            }
            // initBanner builds the pager and setIndicator adds one dot per entry; both read the
            // same data list.
            initBanner();
            setIndicator();
        } else {
            ToastUtils.showToast(banner.getMsg());
        }
        // Runs whether or not the banner code is 200, so a banner error still loads the first page
        // with page 1, an empty keyword and an empty filter.
        mvpPresenter.getCatogroyList(CatogoryListActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "1", keyword, String.valueOf(catoId), filter);
    }

    /**
     * Nothing is shown here and no list request is sent.
     */
    @Override
    public void getBannerFailed() {

    }

    /**
     * 设置动态添加指示器
     */
    private void setIndicator() {
        // Adds one 20×4 dp dot per banner entry with 8 dp between dots. Only the first starts
        // enabled, matching mCurrentItem's start of 0, and the enabled state marks the current
        // page.
        for (int i = 0; i < banner.getData().size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.indicator);
            view.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dip2px(20),
                    CommonUtil.dip2px(4));
            if (i != 0) {
                params.leftMargin = CommonUtil.dip2px(8);
            } else {
                view.setEnabled(true);
            }
            view.setLayoutParams(params);
            ll_indicator.addView(view);
        }
    }

    /**
     * No-op overrides; this screen does not act on upgrade results.
     */
    @Override
    public void getUpgradePercentageSuccess(String json) {

    }

    @Override
    public void getUpgradePercentageFailed() {

    }

    /**
     * 初始化广告位
     */
    public void initBanner() {
        // The banner's own dots are hidden; ll_indicator, filled by setIndicator, shows them
        // instead.
        category_banner.setBannerStyle(BannerConfig.NOT_INDICATOR);//隐藏指示器
        category_banner.setImageLoader(new MyImageLoader());
        // bannerImgs holds photo strings, which MyImageLoader casts to String.
        category_banner.setImages(bannerImgs);
        //设置banner动画效果
        category_banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        category_banner.isAutoPlay(true);
        //设置轮播时间
        category_banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        category_banner.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        category_banner.start();
        //设置广告位点击事件
        category_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转到商品详情
                Intent intent = new Intent(CatogoryListActivity.this, CommodityDetailActivity.class);
                // The clicked position is used as an index into banner.getData(), and its gid
                // string is parsed to int for the "id" extra, e.g. gid "105" opens the detail
                // screen with id 105.
                intent.putExtra("id", Integer.parseInt(banner.getData().get(position).getGid()));
                intent.putExtra("isPromotion", false);
                startActivity(intent);
            }
        });
        //设置指示器和对应的ViewPager切换滚动
        category_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Moves the enabled dot: it disables the one at mCurrentItem, enables the one at
            // position, then remembers position. Example: going from page 0 to page 1 disables dot
            // 0, enables dot 1 and leaves mCurrentItem at 1.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once per instance and unregistered in onDestroy. Any "finishActivity"
        // broadcast, such as the one sent after a successful login, closes this screen.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    /**
     * Unregisters the receiver that onStart registered for this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mFinsh);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * FinshReceiver
     */
    private class FinshReceiver extends BroadcastReceiver {
        /**
         * Any "finishActivity" broadcast closes this screen, whatever extras it carries.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * 图片加载图片
     */
    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {
        /**
         * The placeholder shows while loading and on error, a null path gives a red fallback, and
         * DiskCacheStrategy.ALL caches both the original and the resized image on disk.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.tupianzhanwei)
                    .error(R.mipmap.tupianzhanwei)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fallback(new ColorDrawable(Color.RED));
            Glide.with(context).load(path).apply(mRequestOptions).into(imageView);
            // This runs right after the Glide request and casts path to String, so paths must be
            // strings. A remote image is Glide's alone: set as a URI it would blank the view.
            if (!((String) path).startsWith("http")) {
                imageView.setImageURI(Uri.parse((String) path));
            }
        }

        /**
         * Every banner page is drawn in a rounded-corner image view instead of a plain ImageView.
         */
        @Override
        public ImageView createImageView(Context context) {
            //自定义圆角图片
            return new CustomRoundAngleImageView(context);
        }
    }
}

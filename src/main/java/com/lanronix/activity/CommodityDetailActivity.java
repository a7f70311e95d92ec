/*
 * Shows one product's detail page. It reads a product id and two mode flags from the launching
 * intent and asks the presenter for the detail, then fills the views from the JSON the presenter
 * returns through the view callbacks. Scrolling fades a top title bar in and the floating back
 * button out. The image pager holds one page per photo URL plus an optional video page, and the
 * `size` field counts those pages for the indicator. The specification dialog reports the chosen
 * sid and attribute text back through listener callbacks, and every buy path runs through
 * `setUpData`, which either reopens the dialog or builds a one-item cart and starts
 * `CommitOrderActivity`.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ittiger.player.PlayerManager;
import cn.ittiger.player.VideoPlayerView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.adapter.CommodityPhotoAdapter;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.CommodityDetailBean;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.customview.CallPhoneDialog;
import com.lanronix.customview.CommoditySpecificationDialog;
import com.lanronix.customview.ShareDialog;
import com.lanronix.customview.TopTitleScrollView;
import com.lanronix.presenter.CommodityDetailPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ScreenUtils;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.StatusBarUtil;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CommodityDetailView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for the scroll view, the photo pager and all three
 * specification-dialog callbacks, so results from those widgets arrive as calls on this class.
 */
public class CommodityDetailActivity extends BaseMvpActivity<CommodityDetailPresenter> implements CommodityDetailView
        , TopTitleScrollView.OnScrollListener, ViewPager.OnPageChangeListener, CommoditySpecificationDialog.addShoppingCarListener, CommoditySpecificationDialog.commodityNumberListener, CommoditySpecificationDialog.RightNowPayListener {
    /**
     * Read from the "id" extra, defaulting to 0, and sent as a string with the detail, favorite
     * and add-to-cart requests.
     */
    private int id; //商品Id
    ShareDialog shareDialog;
    @BindView(R.id.commodity_detail_scrollview)
    TopTitleScrollView commodity_detail_scrollview;
    @BindView(R.id.commodity_detail_top_title_layout)
    LinearLayout commodity_detail_top_title_layout;
    @BindView(R.id.commodity_detail_back_bg)
    RelativeLayout commodity_detail_back_bg;
    @BindView(R.id.commodity_detail_img)
    ViewPager commodity_detail_img;
    @BindView(R.id.page_number)
    TextView page_number;
    @BindView(R.id.commodity_detail_name)
    TextView commodity_detail_name;
    @BindView(R.id.commodity_detail_desc)
    TextView commodity_detail_desc;
    @BindView(R.id.commodity_detail_current_price)
    TextView commodity_detail_current_price;
    @BindView(R.id.commodity_detail_rmb)
    TextView commodity_detail_rmb;
    @BindView(R.id.commodity_detail_discount_price)
    TextView commodity_detail_discount_price;
    @BindView(R.id.commodity_detail_sales)
    TextView commodity_detail_sales;
    @BindView(R.id.commodity_detail_earn)
    TextView commodity_detail_earn;
    @BindView(R.id.commodity_detail_highest_earn)
    TextView commodity_detail_highest_earn;
    @BindView(R.id.choose_specificaion_text)
    TextView choose_specificaion_text;
    @BindView(R.id.commodity_favorite_icon)
    ImageView commodity_favorite_icon;
    @BindView(R.id.commodity_favorite_text)
    TextView commodity_favorite_text;
    @BindView(R.id.commodity_detail_info)
    WebView commodity_detail_info;
    @BindView(R.id.pay_btn)
    RelativeLayout pay_btn;
    @BindView(R.id.share_btn)
    RelativeLayout share_btn;
    @BindView(R.id.promotion_pay_btn)
    RelativeLayout promotion_pay_btn;
    @BindView(R.id.normal_pay_layout)
    LinearLayout normal_pay_layout;
    @BindView(R.id.vip_gift)
    TextView vip_gift;
    @BindView(R.id.share_earn)
    TextView share_earn;
    @BindView(R.id.pay_earn)
    TextView pay_earn;
    @BindView(R.id.commodity_detail_earn_layout)
    LinearLayout commodity_detail_earn_layout;
    @BindView(R.id.gift_pay_layout)
    RelativeLayout gift_pay_layout;
    /**
     * Not bound by ButterKnife; it is set only when the detail carries a video, so it stays null
     * otherwise, and `onPause` and `onBackPressed` check for that.
     */
    VideoPlayerView commodity_video;
    private View viewTwo;
    private boolean isPromotion; //是否是特惠商品，默认不是
    private boolean isGift; //是否是超值礼包，默认不是
    CommodityPhotoAdapter photoAdapter;
    CallPhoneDialog callPhoneDialog;
    /**
     * Stays null until the detail request succeeds, so click handlers either check it or catch the
     * exception.
     */
    CommodityDetailBean commodityDetail;
    CommoditySpecificationDialog specificationDialog;
    private Gson gson = new Gson();
    /**
     * Holds only the last favorite response; `addShoppingCarSuccess` parses into its own local
     * instead.
     */
    CommentResult result;
    /**
     * Attribute text picked in the specification dialog, empty until the dialog reports a choice;
     * copied into the order item by `setUpData`.
     */
    private String shuxing = "";
    /**
     * 0 means no specification has been chosen yet, which makes `setUpData` open the dialog
     * instead of ordering.
     */
    private int sid;
    /**
     * Reused by the cart button for its "finishActivity" broadcast, so any extras put on it would
     * ride along with that broadcast.
     */
    Intent intent = new Intent();

    @Override
    protected CommodityDetailPresenter createPresenter() {
        return new CommodityDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // A missing extra leaves the id 0, and that 0 is still sent to the presenter.
        id = getIntent().getIntExtra("id", 0);
        isPromotion = getIntent().getBooleanExtra("isPromotion", false);
        isGift = getIntent().getBooleanExtra("isGift", false);

        // ButterKnife looks views up in the content view, so binding must come after
        // `setContentView`.
        setContentView(R.layout.activity_commodity_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, false);
        commodity_detail_scrollview.setScrolListener(this);
        // On screens without a notch the back button's top margin is set to the status bar height
        // so it sits below the bar.
        if (!ScreenUtils.hasNotchScreen(this)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commodity_detail_back_bg.getLayoutParams();
            params.setMargins(0, CommonUtil.getStatusBarHeight(this), 0, 0);
        }
        // Starts transparent to match the scroll position 0 state that `onScroll` also produces.
        commodity_detail_top_title_layout.setAlpha(0);

        // Neither flag gives the normal layout with pay and share buttons; the gift flag wins over
        // the promotion flag and hides the earnings row; promotion alone keeps the normal price
        // row but shows only the promotion pay button.
        if (!isPromotion && !isGift) {
            //正常详情
            promotion_pay_btn.setVisibility(View.GONE);
            pay_btn.setVisibility(View.VISIBLE);
            share_btn.setVisibility(View.VISIBLE);
            gift_pay_layout.setVisibility(View.GONE);
            normal_pay_layout.setVisibility(View.VISIBLE);
            commodity_detail_earn_layout.setVisibility(View.VISIBLE);
        } else {
            promotion_pay_btn.setVisibility(View.VISIBLE);
            pay_btn.setVisibility(View.GONE);
            share_btn.setVisibility(View.GONE);
            if (isGift) {
                //超值礼包
                vip_gift.setVisibility(View.VISIBLE);
                gift_pay_layout.setVisibility(View.VISIBLE);
                normal_pay_layout.setVisibility(View.GONE);
                commodity_detail_earn_layout.setVisibility(View.GONE);
            } else {
                vip_gift.setVisibility(View.GONE);
                gift_pay_layout.setVisibility(View.GONE);
                normal_pay_layout.setVisibility(View.VISIBLE);
                commodity_detail_earn_layout.setVisibility(View.VISIBLE);
            }
        }
        // Built once here and only shown from the share button.
        shareDialog = new ShareDialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created before the detail request so it exists by the time any buy button is tapped; the
        // activity passes itself as every argument.
        specificationDialog = new CommoditySpecificationDialog(this, this, this, this);
        specificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        specificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The reply comes back through `getCommodityDetailSuccess` or `getCommodityDetailFailed`.
        mvpPresenter.getCommodityDetail(this, SharedPreferencesManager.getToken(), String.valueOf(id));
    }

    @Override
    public void onScroll(int y) {
        // Three bands: at or above the top the title is hidden, between 0 and 100 pixels it fades
        // in, and from 100 on it is opaque; the status bar colour call uses false for the first
        // band and true for the last.
        if (y <= 0) {   //设置标题的背景颜色
            StatusBarUtil.setColor(this, false);
            commodity_detail_top_title_layout.setAlpha(0);
            commodity_detail_back_bg.setAlpha(1);
        } else if (y < 100) {
            // Inside the fade band the ratio is rounded to one decimal, so alpha moves in steps of
            // 0.1. For example, y = 37 gives p = 0.37, formatted as 0.4, so the title alpha is 0.4
            // and the back button alpha is 0.6. The format always writes a point, which
            // Float.parseFloat reads, whatever the device's decimal separator.
            DecimalFormat decimalFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.ROOT));
            double p = (float) y / (float) 100;
            float f = 1 - Float.parseFloat(decimalFormat.format(p));
            commodity_detail_top_title_layout.setAlpha(Float.parseFloat(decimalFormat.format(p)));
            commodity_detail_back_bg.setAlpha(f);

        } else if (y >= 100) {
            StatusBarUtil.setColor(this, true);
            commodity_detail_top_title_layout.setAlpha(1);
            commodity_detail_back_bg.setAlpha(0);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages are zero-based, so one is added; with three photos and a video the second page
        // shows "2/4".
        page_number.setText(i + 1 + "/" + size);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.commodity_detail_back, R.id.commodity_detail_top_title_back, R.id.commodity_favorite, R.id.update_vip,
            R.id.choose_commodity_layout, R.id.commodity_detail_kefu, R.id.share_btn, R.id.pay_btn, R.id.promotion_pay_btn, R.id.vip_gift_pay, R.id.to_shopping_car})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the floating and the title-bar back buttons just close the screen.
            case R.id.commodity_detail_back:
            case R.id.commodity_detail_top_title_back:
                finish();
                break;
            case R.id.commodity_favorite:
                //收藏
                mvpPresenter.commodityFavorite(this, SharedPreferencesManager.getToken(), String.valueOf(id));
                break;
            case R.id.choose_commodity_layout:
                // The dialog opens only once the detail has loaded with attributes; before that,
                // taps do nothing.
                if (commodityDetail != null && commodityDetail.getData() != null && commodityDetail.getData().getAttribute() != null) {
                    specificationDialog.show();
                    specificationDialog.setData(commodityDetail.getData().getPhoto(), commodityDetail.getData().getAttribute());
                }
                break;
            case R.id.commodity_detail_kefu:
                // Created lazily on the first tap and reused afterwards.
                if (callPhoneDialog == null) {
                    callPhoneDialog = new CallPhoneDialog(this, mContext);
                    callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    callPhoneDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
                callPhoneDialog.show();
                break;
            case R.id.share_btn:
                try {
                    // The dialog is shown before the code is set, so if the detail is not loaded
                    // yet the dialog still opens and the exception is only printed.
                    shareDialog.show();
                    shareDialog.setCode(commodityDetail.getData().getCode());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both pay buttons, the gift pay button and the dialog's buy-now callback all go
            // through `setUpData`.
            case R.id.promotion_pay_btn:
            case R.id.pay_btn:
                setUpData();
                break;
            case R.id.update_vip:
                // Closes this screen, then sends the "finishActivity" broadcast followed by the
                // "click_upfrade" broadcast.
                finish();
                Intent intent = new Intent();
                intent.setAction("finishActivity");
                sendBroadcast(intent);
                Intent intent1 = new Intent();
                intent1.setAction("click_upfrade");
                sendBroadcast(intent1);
                break;
            case R.id.vip_gift_pay:
                setUpData();
                break;
            case R.id.to_shopping_car:
                // Sends "finishActivity" through the shared intent field, closes this screen, then
                // broadcasts "click_shopping_car".
                this.intent.setAction("finishActivity");
                mContext.sendBroadcast(this.intent);
                finish();
                Intent shoppingCarIntent = new Intent();
                shoppingCarIntent.setAction("click_shopping_car");
                mContext.sendBroadcast(shoppingCarIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCommodityDetailSuccess(String s) {
        Logger.e("商品详情" + s);
        // Code 200 means success; any other code only shows the server's message and leaves the
        // views empty.
        commodityDetail = new Gson().fromJson(s, CommodityDetailBean.class);
        if (commodityDetail.getCode() == 200) {
            commodity_detail_name.setText(commodityDetail.getData().getTitle());
            commodity_detail_desc.setText(commodityDetail.getData().getText());
            commodity_detail_current_price.setText(commodityDetail.getData().getPrice());
            commodity_detail_discount_price.setText(commodityDetail.getData().getPrice_y());
            commodity_detail_sales.setText("销量：" + commodityDetail.getData().getXiaoliang());
            commodity_detail_earn.setText("赚￥" + commodityDetail.getData().getPrice_o());
            commodity_detail_highest_earn.setText("￥"+commodityDetail.getData().getPrice_max());

            // `setFlags` replaces the paint's whole flag set with strike-through, marking the
            // original price and its currency sign.
            commodity_detail_discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            commodity_detail_rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The same `price_o` value is shown as a saving on the pay button and as earnings on
            // the share button.
            pay_earn.setText("省￥" + commodityDetail.getData().getPrice_o());
            share_earn.setText("赚￥" + commodityDetail.getData().getPrice_o());

            // Collect status 1 means the user already favorited the product; any other value shows
            // the default icon.
            if (commodityDetail.getData().getCollect_status() == 1) {
                //已收藏
                commodity_favorite_icon.setImageResource(R.mipmap.spxq_bottom_shoucang_selected);
                commodity_favorite_text.setText("已收藏");
            } else {
                commodity_favorite_icon.setImageResource(R.mipmap.spxq_bottom_shoucang_default);
                commodity_favorite_text.setText("收藏");
            }

            // The product body is HTML loaded as UTF-8 with no base URL.
            commodity_detail_info.loadDataWithBaseURL(null, commodityDetail.getData().getContent(), "text/html", "utf-8", null);
            //图片视频
            List<View> photoList = new ArrayList<>();
            // `size` is assigned rather than added to here, so it restarts from the photo count;
            // with no photo list it keeps its previous value.
            if (commodityDetail.getData().getPhoto_string() != null) {
                size = commodityDetail.getData().getPhoto_string().size();
                for (int i = 0; i < commodityDetail.getData().getPhoto_string().size(); i++) {
                    View viewOne = LayoutInflater.from(this).inflate(R.layout.item_commodity_photo, null);
                    ImageView commodity_photo_img = viewOne.findViewById(R.id.commodity_photo_img);
                    ImageLoader.defaultWith(this, commodityDetail.getData().getPhoto_string().get(i), commodity_photo_img);
                    photoList.add(viewOne);
                }
            }
            // The video page is always appended after the photos, and its thumbnail is loaded from
            // the video URL itself.
            if (commodityDetail.getData().getVideo() != null) {
                viewTwo = LayoutInflater.from(this).inflate(R.layout.item_commodity_video, null);
                commodity_video = viewTwo.findViewById(R.id.commodity_video);
                commodity_video.bind(commodityDetail.getData().getVideo(), "");
                commodity_video.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.defaultWith(this, commodityDetail.getData().getVideo(), commodity_video.getThumbImageView());
                size++;
                photoList.add(viewTwo);
            }
            // With no photos and no video the indicator is hidden; otherwise it starts at
            // "1/size".
            if (size > 0) {
                page_number.setVisibility(View.VISIBLE);
                page_number.setText("1/" + size);
            } else {
                page_number.setVisibility(View.GONE);
            }
            photoAdapter = new CommodityPhotoAdapter(photoList);
            commodity_detail_img.setAdapter(photoAdapter);
            commodity_detail_img.setCurrentItem(0);
            // Keeps up to two pages on each side of the current one alive, so the video page is
            // not rebuilt while nearby.
            commodity_detail_img.setOffscreenPageLimit(2);
            // Registered only after a successful load, so `onPageSelected` never runs with an
            // empty pager.
            commodity_detail_img.addOnPageChangeListener(this);
        } else {
            ToastUtils.showToast(commodityDetail.getMsg());
        }

    }

    /**
     * Number of pager pages, photos plus one for a video; read by `onPageSelected`.
     */
    int size = 0;

    @Override
    public void getCommodityDetailFailed() {
        ToastUtils.showToast("获取商品详情失败");
    }


    @Override
    public void addShoppingCarSuccess(String s) {
        // A local result, so the favorite response kept in the field is untouched.
        CommentResult result = new Gson().fromJson(s, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("加入购物车成功");
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void addShoppingCarFailed() {
        ToastUtils.showToast("加入购物车失败");

    }

    @Override
    public void favoriteSuccess(String s) {
        // Data "1" means just favorited and "2" means just removed; any other value, or null,
        // leaves the button unchanged.
        result = gson.fromJson(s, CommentResult.class);
        if (result.getCode() == 200) {
            if (result.getData() != null) {
                if (result.getData().equals("1")) {
                    commodity_favorite_icon.setImageResource(R.mipmap.spxq_bottom_shoucang_selected);
                    commodity_favorite_text.setText("已收藏");
                    ToastUtils.showToast("收藏成功");
                } else if (result.getData().equals("2")) {
                    commodity_favorite_icon.setImageResource(R.mipmap.spxq_bottom_shoucang_default);
                    commodity_favorite_text.setText("收藏");
                    ToastUtils.showToast("已取消收藏");
                }
            }
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void favoriteFailed() {
        ToastUtils.showToast("失败");
    }

    /**
     * Called by the specification dialog; the product id comes from this screen while sid, count
     * and attribute text come from the dialog.
     */
    @Override
    public void addShoppingCar(int sid, int number, String data) {
        //加入购物车
        mvpPresenter.addShoppingCar(this, SharedPreferencesManager.getToken(), String.valueOf(id), String.valueOf(sid), String.valueOf(number), data);
    }

    /**
     * Stores sid and text even when they are empty, which resets `setUpData` to the dialog path;
     * the count is copied into the detail only when a real choice was made.
     */
    @Override
    public void commodityNumber(int number, String data, int sid) {
        this.sid = sid;
        this.shuxing = data;
        if (data.equals("") || sid == 0) {
            choose_specificaion_text.setText("");
        } else {
            choose_specificaion_text.setText("已选：" + data);
            try {
                // Wrapped because the detail may not have loaded; the count then is only printed
                // away and not stored.
                commodityDetail.getData().setNum(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog's buy-now button follows the same path as the page's pay buttons.
     */
    @Override
    public void rightNowPay() {
        setUpData();
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when leaving the screen, but only if a video page was built.
        if (commodity_video != null) {
            PlayerManager.getInstance().stop();
        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen video takes the first back press to leave full screen, and only the next
        // one closes the activity.
        if (commodity_video != null && commodity_video.isFullScreen()) {
            commodity_video.onExitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Relies on the detail being loaded whenever sid is non-zero; sid only changes through the
     * dialog, which opens only after the detail arrives.
     */
    public void setUpData() {
        if (sid == 0) {
            //未选规格，打开弹窗
            if (commodityDetail != null && commodityDetail.getData() != null && commodityDetail.getData().getAttribute() != null) {
                specificationDialog.show();
                specificationDialog.setData(commodityDetail.getData().getPhoto(), commodityDetail.getData().getAttribute());
            }
        } else {
            // Builds a cart with exactly one selected item from the loaded detail, taking the
            // count stored by `commodityNumber` and the chosen sid and attribute text.
            ShoppingCarBean shoppingCarBean = new ShoppingCarBean();
            List<ShoppingCarBean.DataBean> listBean = new ArrayList<>();
            ShoppingCarBean.DataBean bean = new ShoppingCarBean.DataBean();
            bean.setNum(commodityDetail.getData().getNum());
            bean.setGid(commodityDetail.getData().getId());
            bean.setPhoto(commodityDetail.getData().getPhoto());
            bean.setShuxing(shuxing);
            bean.setPostage(commodityDetail.getData().getPostage());
            bean.setType(commodityDetail.getData().getType());
            bean.setPrice_y(commodityDetail.getData().getPrice_y());
            bean.setXiaoliang(commodityDetail.getData().getXiaoliang());
            bean.setSid(sid);
            bean.setTitle(commodityDetail.getData().getTitle());
            bean.setPrice(commodityDetail.getData().getPrice());
            bean.setSelect(true);
            listBean.add(bean);
            shoppingCarBean.setData(listBean);
            // A fresh intent, so the shared intent field that the cart button sends as its
            // "finishActivity" broadcast never names this screen's class.
            Intent intent = new Intent(this, CommitOrderActivity.class);
            // The order screen reads the single-item cart from the "selectShoppingCar" extra.
            intent.putExtra("selectShoppingCar", shoppingCarBean);
            startActivity(intent);
        }
    }
}

/*
 * Shows the signed-in user's profile page: avatar, nickname, invite code, three balances and
 * member level, plus a banner carousel with its own indicator dots and a set of entries that open
 * other screens. The profile is requested from MinePresenter on every onResume, and the banner in
 * processLogic. Each answer comes back as JSON through a success or failure callback, which parses
 * it with Gson and fills the views. Click handling reads state those callbacks leave behind:
 * myInfo stays null until the first successful profile, phone and dialog keep the support dialog
 * paired with the current number, and a single Intent is reused for every launch.
 */
package com.lanronix.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.activity.AddressManageActivity;
import com.lanronix.activity.ApplySettleInActivity;
import com.lanronix.activity.CommonQuestionActivity;
import com.lanronix.activity.CommonWebViewActivity;
import com.lanronix.activity.HelpFeedbackActivity;
import com.lanronix.activity.IncomeRecordActivity;
import com.lanronix.activity.InviteFriendActivity;
import com.lanronix.activity.MineUserInfoActivity;
import com.lanronix.activity.MineVipActivity;
import com.lanronix.activity.MyCouponActivity;
import com.lanronix.activity.MyFavoriteActivity;
import com.lanronix.activity.MyOrderActivity;
import com.lanronix.activity.NewbieTutorialActivity;
import com.lanronix.activity.VipRankingActivity;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.BannerBean;
import com.lanronix.bean.MyInfoBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CallPhoneDialog2;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.inter.OnGiftClickListener;
import com.lanronix.presenter.MinePresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MineVew;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment takes its listener as a constructor argument, so the lint warning about fragment
 * constructors is suppressed; a fragment recreated by the system through the no-argument
 * constructor takes its host as the listener.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineVew {

    /**
     * Passed to ImmersionBar in bindViews so the title sits below the transparent status bar.
     */
    @BindView(R.id.mine_title)
    View mine_title;
    public ImmersionBar immersionBar;

    @BindView(R.id.mine_head)
    RoundedImageView mine_head;

    @BindView(R.id.mine_nick)
    TextView mine_nick;
    @BindView(R.id.mine_invite_code)
    TextView mine_invite_code;

    @BindView(R.id.mine_banner)
    Banner mine_banner;
    /**
     * Holds one dot per banner item, added by setIndicator and toggled on page changes.
     */
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.vip_icon)
    ImageView vip_icon;
    @BindView(R.id.vip_text)
    TextView vip_text;


    /**
     * One Intent is reused for every launch from this page. Extras put there by an earlier tap
     * stay on it and go along with later launches unless overwritten under the same key.
     */
    Intent intent = new Intent();
    private Gson gson = new Gson();
    private BannerBean banner;
    /**
     * Holds photo URLs in the order the banner data lists them; getBannerSuccess appends to this
     * list and initBanner passes it to the carousel.
     */
    private List<String> bannerImgs = new ArrayList<>();

    /**
     * Index of the highlighted dot; it starts at 0 to match the first dot that setIndicator
     * enables.
     */
    private int mCurrentItem = 0;
    CallPhoneDialog2 dialog;
    /**
     * Empty until profile data arrives; the support dialog is created at the first tap, and again
     * once a profile brings another number.
     */
    private String phone = "";

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    Unbinder unbinder;
    /**
     * Null until getMyInfoSuccess parses a response; the clicks that read it are wrapped in try
     * blocks.
     */
    MyInfoBean myInfo;

    @BindView(R.id.tg_money)
    TextView tg_money;
    @BindView(R.id.fg_money)
    TextView fg_money;

    OnGiftClickListener listener;
    /**
     * Used when the creating code supplies the gift listener directly.
     */
    public MineFragment(OnGiftClickListener listener){
        this.listener = listener;
    }

    /**
     * Leaves listener null, for onAttach to fill from the host.
     */
    public MineFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener given through the constructor takes precedence. Otherwise the host is used
        // only if it implements OnGiftClickListener, and listener stays null if neither applies.
        if (listener == null && context instanceof OnGiftClickListener) {
            listener = (OnGiftClickListener) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //软键盘弹出时平移界面
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class has built the view, so the @BindView fields refer to views
        // inside it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void bindViews(View view) {
        // Makes the status bar transparent, leaves the navigation bar alone, and uses mine_title
        // as the title bar so it is moved clear of the status bar.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()
                .navigationBarEnable(false)
                .titleBar(mine_title)
                .init();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so changes made on other screens show when
        // the user comes back.
        mvpPresenter.getMyInfo(getActivity(), SharedPreferencesManager.getToken());
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The banner is requested with the token and the fixed argument "10"; its reply arrives in
        // getBannerSuccess.
        mvpPresenter.getCatoBanner(getActivity(), SharedPreferencesManager.getToken(),"10");
    }




    @Override
    public void getMyInfoSuccess(String json) {
        // Logs the raw response before parsing.
        Logger.e("--个人信息-"+json);
        myInfo = gson.fromJson(json,MyInfoBean.class);
        if(myInfo.getCode()==200){
            // With no avatar URL, the head view keeps whatever image it already has.
            if(myInfo.getData().getAvatar()!=null){
                ImageLoader.defaultWith(mContext, myInfo.getData().getAvatar(),mine_head);
            }
            // The nickname and support number are also stored under these keys in shared
            // preferences; appending "" turns kefu into its string form.
            SharedPreferencesManager.setValue("marriageuser_nick",myInfo.getData().getNickname());
            SharedPreferencesManager.setValue("marriagekefu_phone",myInfo.getData().kefu+"");
            mine_nick.setText(myInfo.getData().getNickname());
            mine_invite_code.setText("邀请码："+myInfo.getData().getCode());
            money.setText(myInfo.getData().money+"");
            fg_money.setText(myInfo.getData().fg_money+"");
            tg_money.setText(myInfo.getData().tg_money+"");
            // Keeps the dialog paired with the number. phone is "" until the first profile
            // arrives, so a tap made before then built a dialog with "", and this check drops it;
            // the next tap builds a new one with the loaded number. An unchanged number keeps the
            // existing dialog.
            if (!phone.equals(myInfo.getData().kefu+"")) {
                dialog = null;
            }
            phone = myInfo.getData().kefu+"";

            // Level ids 1 to 4 pick the label and icon; any other id leaves the previous label and
            // icon in place.
            if(myInfo.getData().getUser_level_id()==1){
                vip_text.setText("普通用户");
                vip_icon.setImageResource(R.mipmap.personalcenter_putong_iocn);
            }else if(myInfo.getData().getUser_level_id()==2){
                vip_text.setText("VIP会员");
                vip_icon.setImageResource(R.mipmap.personalcenter_vip_iocn);
            }else if(myInfo.getData().getUser_level_id()==3){
                vip_text.setText("合伙人");
                vip_icon.setImageResource(R.mipmap.personalcenter_hehuoren_iocn);
            }else if(myInfo.getData().getUser_level_id()==4){
                vip_text.setText("联合创始人");
                vip_icon.setImageResource(R.mipmap.personalcenter_lianchuang_iocn);
            }
        }else{
            // Any code other than 200 shows the server's message and leaves the page as it was.
            ToastUtils.showToast(myInfo.getMsg());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
    @Override
    public void getMyInfoFailed() {
        ToastUtils.showToast("获取我的信息失败");
    }
    @Override
    public void getBannerSuccess(String json) {
        banner = gson.fromJson(json, BannerBean.class);
        if(banner.getCode()==200){
            // URLs are collected in data order, so image i and dot i both stand for
            // banner.getData().get(i).
            for (int x = 0; x < banner.getData().size(); x++) {
                bannerImgs.add(banner.getData().get(x).getPhoto());
            }
            initBanner();
            setIndicator();
        }else{
            ToastUtils.showToast(banner.getMsg());
        }
    }
    @Override
    public void getBannerFailed() {
        ToastUtils.showToast("获取轮播图失败");
    }

    @OnClick({R.id.vip_gift,
            R.id.wait_receive, R.id.apply_settle_in, R.id.all_order, R.id.kefu_center,
            R.id.wait_send, R.id.order_refund, R.id.wait_pay, R.id.income_record
            , R.id.feedback, R.id.invite_friend,R.id.vip_ranking,R.id.mine_coupon,R.id.address_manange,
    R.id.mine_favorite,R.id.common_question_layout,R.id.newbie_tutorial,R.id.mine_vip,R.id.mine_info,R.id.code_copy})
    public
    @Nullable
    void onViewClicked(View view) {
        // Every id listed in @OnClick arrives here; other ids fall to default and do nothing.
        switch (view.getId()) {
            case R.id.mine_info: //我的信息
                // myInfo is null before the profile loads, so the NullPointerException is caught
                // and nothing opens. After loading, the profile data goes to the user info screen
                // as the "myInfo" extra.
                try {
                    intent.setClass(mContext, MineUserInfoActivity.class);
                    intent.putExtra("myInfo",myInfo.getData());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.vip_gift://会员特色
                // Hands the gift tap to the listener set by the constructor or by onAttach.
                listener.onGiftClick();
                break;
            case R.id.wait_receive://待收货
                intent.setClass(mContext, MyOrderActivity.class);
                // All four order entries open the same screen and differ only in the "type" extra
                // taken from Code.
                intent.putExtra("type", Code.ORDER_TYPE_WAIT_RECEIVE);
                startActivity(intent);
                break;
            case R.id.apply_settle_in://申请入驻
                intent.setClass(mContext, ApplySettleInActivity.class);
                startActivity(intent);
                break;
            case R.id.all_order://全部订单
                intent.setClass(mContext, MyOrderActivity.class);
                intent.putExtra("type", Code.ORDER_TYPE_ALL);
                startActivity(intent);
                break;
            case R.id.kefu_center://客服中心
                // The dialog is built once and reused until a profile brings another phone
                // number.
                if (dialog == null) {//等于null的时候才初始化
                    dialog = new CallPhoneDialog2(getActivity(), mContext, phone);
                    // Requested before the dialog is first shown, since a window feature can't be
                    // requested after content has been added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//隐藏dialog的白色边框背景
                }
                dialog.show();
                break;
            case R.id.wait_send://待发货
                intent.setClass(mContext, MyOrderActivity.class);
                intent.putExtra("type", Code.ORDER_TYPE_WAIT_SEND);
                startActivity(intent);
                break;
            case R.id.order_refund://退换货
                intent.setClass(mContext, MyOrderActivity.class);
                intent.putExtra("type", Code.ORDER_TYPE_ORDER_REFUND);
                startActivity(intent);
                break;
            case R.id.wait_pay://待付款
                intent.setClass(mContext, MyOrderActivity.class);
                intent.putExtra("type", Code.ORDER_TYPE_WAIT_PAY);
                startActivity(intent);
                break;
            case R.id.income_record://收益记录
                intent.setClass(mContext, IncomeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback://意见反馈
                intent.setClass(mContext, HelpFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.invite_friend://邀请好友
                // myInfo stays null until the profile has loaded, so a tap before that is caught
                // as on mine_info.
                try {
                    intent.setClass(mContext, InviteFriendActivity.class);
                    intent.putExtra("code",myInfo.getData().getCode());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.vip_ranking://VIP排行榜
                intent.setClass(mContext, VipRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_coupon://优惠券
                intent.setClass(mContext, MyCouponActivity.class);
                // The coupon screen receives "mineEnter" as true; the shared intent keeps this
                // extra for later launches too.
                intent.putExtra("mineEnter",true);
                startActivity(intent);
                break;
            case R.id.address_manange://地址管理
                intent.setClass(mContext, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_favorite://我的收藏
                intent.setClass(mContext, MyFavoriteActivity.class);
                startActivity(intent);
                break;
            case R.id.common_question_layout://常见问题
                intent.setClass(mContext, CommonQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.newbie_tutorial://新手教程
                intent.setClass(mContext, NewbieTutorialActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_vip://我的会员等级
                intent.setClass(mContext, MineVipActivity.class);
                startActivity(intent);
                break;
            case R.id.code_copy://复制邀请码
                try {
                    // Copies the invite code as plain text under the label "Label". Any exception,
                    // such as one from myInfo still being null, is caught, and the toast is then
                    // skipped.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", String.valueOf(myInfo.getData().getCode())));
                    ToastUtils.showToast("已复制到剪切板");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one dot per banner item: each is 20 by 4 dp, every dot after the first gets an 8 dp
     * left margin, and only the first starts enabled. For three items that gives dots 0, 1 and 2
     * with margins of 0, 8 and 8 dp, and dot 0 highlighted, matching mCurrentItem = 0.
     */
    private void setIndicator() {
        for (int x = 0; x < banner.getData().size(); x++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.indicator);
            view.setEnabled(false);
            //设置宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(20), CommonUtil.dip2px(4));

            if (x != 0) {
                //设置左边距
                layoutParams.leftMargin = CommonUtil.dip2px(8);
            } else {
                //设置第一个位置的高亮
                view.setEnabled(true);
            }
            view.setLayoutParams(layoutParams);

            // Appended in order, so child x of ll_indicator is the dot for banner item x, which
            // onPageSelected relies on.
            ll_indicator.addView(view);
        }
    }
    /**
     * Configures and starts the carousel on bannerImgs, then attaches the click and page-change
     * listeners.
     */
    public void initBanner() {
        //设置样式，不显示banner自带的指示器
        mine_banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        mine_banner.setImageLoader(new MyImageLoader());

        //设置图片资源:url或本地资源
        mine_banner.setImages(bannerImgs);
        //设置banner动画效果
        mine_banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mine_banner.isAutoPlay(true);
        //设置轮播时间
        mine_banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mine_banner.setIndicatorGravity(BannerConfig.RIGHT);
        mine_banner.start();
        // A tap opens the web page screen for the item at the tapped position in banner.getData(),
        // passing its gid as "url" and a fixed title.
        mine_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                intent.setClass(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", banner.getData().get(position).getGid());
                intent.putExtra("title", "详情");
                startActivity(intent);
            }

        });

        // Moves the highlight between dots: going from page 0 to page 1 disables child 0, enables
        // child 1 and sets mCurrentItem to 1. Child indexes must line up with page positions, so
        // the dots from setIndicator must exist when the first page change arrives.
        mine_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当页面滚动的时候调用
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            /**
             * 当页面被选中的时候调用
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                //取消上一个点的高亮
                ll_indicator.getChildAt(mCurrentItem).setEnabled(false);
                //根据位置高亮当前点
                ll_indicator.getChildAt(position).setEnabled(true);
                //把当前的位置赋值给mCurrentItem
                mCurrentItem = position;
            }
            /**
             * 页面滚动状态发生变化调用
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Loads each banner page image with Glide into a rounded view of its own.
     */
    private class MyImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(final Context context, Object path, ImageView imageView) {
            // Banner paths must be strings, as bannerImgs holds them; any other type would fail
            // this cast.
            String path1 = (String) path;
            // The placeholder shows while loading and on error, every variant is cached on disk,
            // and a null path shows plain red through the fallback.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.tupianzhanwei)
                    .error(R.mipmap.tupianzhanwei)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fallback(new ColorDrawable(Color.RED));
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(imageView);
            imageView.setImageURI(Uri.parse(path1));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Every page gets a CustomRoundAngleImageView instead of a plain ImageView.
            return new CustomRoundAngleImageView(context);
        }
    }
}

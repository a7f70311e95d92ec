/*
 * Four-tab bottom bar that inflates its own layout and switches fragments inside the R.id.content
 * container, using the FragmentManager supplied by the host. setFragmentManager has to come before
 * any selection, because every selection begins a transaction on that manager; it also selects tab
 * 0 straight away. Each selection resets every tab's icon and colour, hides every fragment created
 * so far, then highlights one tab and either adds its fragment on first use or shows it again.
 * Tapping tabs 1 to 3 needs a non-empty stored token, otherwise the login screen opens; the public
 * click methods skip that check.
 */
package com.lanronix.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanronix.R;
import com.lanronix.activity.ChooseLoginActivity;
import com.lanronix.fragment.HomePageFragment;
import com.lanronix.fragment.MineFragment;
import com.lanronix.fragment.ShoppingCartFragment;
import com.lanronix.fragment.UpgradeFragment;
import com.lanronix.inter.OnGiftClickListener;
import com.lanronix.util.SharedPreferencesManager;

public class BottomActionBar extends LinearLayout implements View.OnClickListener {

    private TextView fujin_textview;
    private TextView hunlian_textview;
    private TextView shequ_textview;
    private TextView message_textview;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;


    private RelativeLayout yunxingyi_layout;
    private RelativeLayout jiankangweihu_layout;
    private RelativeLayout gongxiangjiancha_layout;
    private FrameLayout message_layout;

    /**
     * Tab fragments are created lazily on first selection and kept for reuse, so each tab keeps
     * its state while the user switches tabs; null means that tab has never been shown.
     */
    private HomePageFragment homePageFragment;
    private UpgradeFragment upgradeFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    /**
     * Replaced with a new transaction on every selection; it is only valid until the commit at the
     * end of setTabSelection.
     */
    FragmentTransaction transaction;
    private View signalView;
    /**
     * One Intent reused for every login redirect; its target class is set again before each start.
     */
    Intent intent = new Intent();
    private Context context;
    Activity activity;
    /**
     * Passed to MineFragment only when that fragment is created, so setting a new listener after
     * tab 3 was first shown does not reach the existing fragment.
     */
    OnGiftClickListener listener;

    public void setSignalView(Activity activity, View signalView) {
        this.activity = activity;
        this.signalView = signalView;
    }

    /**
     * Besides storing the manager, this shows the home tab, so the host sees content as soon as
     * the bar is wired.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        setTabSelection(0);
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the shopping-cart tab (index 2) directly, without the token check that a tap goes
     * through.
     */
    public void clickShoppintCar() {
        setTabSelection(2);
    }

    public void clickHomepager(){
        setTabSelection(0);
    }

    /**
     * Does the same as clickHomepager and selects tab 0.
     */
    public void clickHomepagerCoupon(){
        setTabSelection(0);
    }

    public void clickUpgrade(){
        setTabSelection(1);
    }

    /**
     * Inflating with this as the root puts the layout's children inside this bar, which is what
     * lets init find them with findViewById.
     */
    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_action_bar, this);
        this.context = this.getContext();
        init();
    }

    /**
     * Only the four container layouts get click listeners; the text and image views are just
     * restyled when a tab is selected.
     */
    private void init() {
        fujin_textview = findViewById(R.id.fujin_textview);
        hunlian_textview = findViewById(R.id.hunlian_textview);
        shequ_textview = findViewById(R.id.shequ_textview);
        message_textview = findViewById(R.id.message_textview);
        iv1 = findViewById(R.id.iv1);
        iv4 = findViewById(R.id.iv4);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        yunxingyi_layout = findViewById(R.id.yunxingyi_layout);
        jiankangweihu_layout = findViewById(R.id.jiankangweihu_layout);
        gongxiangjiancha_layout = findViewById(R.id.gongxiangjiancha_layout);
        message_layout = findViewById(R.id.message_layout);


        yunxingyi_layout.setOnClickListener(this);
        jiankangweihu_layout.setOnClickListener(this);
        gongxiangjiancha_layout.setOnClickListener(this);
        message_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Mapping from tapped layout to tab: yunxingyi is 0, jiankangweihu is 1, gongxiangjiancha
        // is 2 and message is 3. Only tab 0 opens without a login.
        switch (v.getId()) {

            case R.id.yunxingyi_layout:   //首页
                setTabSelection(0);
                break;
            case R.id.jiankangweihu_layout:  //升级
                // An empty token sends the user to ChooseLoginActivity and leaves the current tab
                // selected; the switch only happens on a later tap once a token is stored.
                if (SharedPreferencesManager.getToken().equals("")) {
                  intent.setClass(context, ChooseLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    setTabSelection(1);
                }
                break;
            case R.id.gongxiangjiancha_layout:  //购物车
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(context, ChooseLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    setTabSelection(2);
                }
                break;
            case R.id.message_layout:  //我的
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(context, ChooseLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    setTabSelection(3);
                }
                break;


        }
    }

    /**
     * Requires setFragmentManager to have run first. Example: tabs 0 and 2 were opened before and
     * index is 0, so both are hidden and then homePageFragment is shown, leaving exactly one
     * fragment visible after the commit.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 0 to 3 matches no case: every tab stays in its default style, every
        // fragment is hidden, and the container shows nothing.
        switch (index) {
            case 0:
                // 当点击了首页tab时，改变控件的图片和文字颜色
                iv1.setImageResource(R.mipmap.home_bottom_shouye_selected);
                fujin_textview.setTextColor(getResources().getColor(R.color.appColor));
                // The first selection adds the fragment to R.id.content; later selections only
                // show it, so it is never added twice.
                if (homePageFragment == null) {
                    // 如果HomePageFragment为空，则创建一个并添加到界面上
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.content, homePageFragment);
                } else {
                    // 如果HomePageFragment不为空，则直接将它显示出来
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                // 当点击了升级tab时，改变控件的图片和文字颜色
                iv2.setImageResource(R.mipmap.home_bottom_shengjizhuan_selected);
                hunlian_textview.setTextColor(getResources().getColor(R.color.appColor));
                if (upgradeFragment == null) {
                    // 如果UpgradeFragment为空，则创建一个并添加到界面上
                    upgradeFragment = new UpgradeFragment();
                    transaction.add(R.id.content, upgradeFragment);
                } else {
                    // 如果UpgradeFragment不为空，则直接将它显示出来
                    transaction.show(upgradeFragment);
                }
                break;
            case 2:
                // 当点击了购物车tab时，改变控件的图片和文字颜色
                iv3.setImageResource(R.mipmap.home_bottom_gouwuche_selected);
                shequ_textview.setTextColor(getResources().getColor(R.color.appColor));
                if (shoppingCartFragment == null) {
                    // 如果ShoppingCartFragment为空，则创建一个并添加到界面上
                    shoppingCartFragment = new ShoppingCartFragment();
                    transaction.add(R.id.content, shoppingCartFragment);
                } else {
                    // 如果ShoppingCartFragment不为空，则直接将它显示出来
                    transaction.show(shoppingCartFragment);
                }
                break;
            case 3:
                // 当点击了我的tab时，改变控件的图片和文字颜色
                iv4.setImageResource(R.mipmap.home_bottom_wode_selected);
                message_textview.setTextColor(getResources().getColor(R.color.appColor));
                if (mineFragment == null) {
                    // 如果MineFragment为空，则创建一个并添加到界面上
                    mineFragment = new MineFragment(listener);
                    transaction.add(R.id.content, mineFragment);
                } else {
                    // 如果MineFragment不为空，则直接将它显示出来
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after the host has saved its
        // state; the cost is that such a switch can be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (upgradeFragment != null) {
            transaction.hide(upgradeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        if (shoppingCartFragment != null) {
            transaction.hide(shoppingCartFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        iv1.setImageResource(R.mipmap.home_bottom_shouye_default);
        fujin_textview.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        iv2.setImageResource(R.mipmap.home_bottom_shengjizhuan_default);
        hunlian_textview.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        iv3.setImageResource(R.mipmap.home_bottom_gouwuche_default);
        shequ_textview.setTextColor(getResources().getColor(R.color.color_5a5a5a));
        iv4.setImageResource(R.mipmap.home_bottom_wode_default);
        message_textview.setTextColor(getResources().getColor(R.color.color_5a5a5a));

    }


}

/*
 * Hosts the bottom tabs through BottomActionBar and keeps the stored nickname and kefu value
 * current. bindViews hands the bar this activity as its gift listener and the support fragment
 * manager. processLogic clears the stored first-launch flag when the intent asks for it, then
 * fetches the profile. setListener registers MainReceiver for five Code actions, and onDestroy
 * unregisters it. A 200 profile reply writes two preference keys. onGiftClick and the
 * CLICK_UPGRADE broadcast both end in clickUpgrade.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.MyInfoBean;
import com.lanronix.code.Code;
import com.lanronix.customview.BottomActionBar;
import com.lanronix.inter.OnGiftClickListener;
import com.lanronix.presenter.MainPresenter;
import com.lanronix.util.PermissionsUtils;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MainVew;

/**
 * 主界面：底部四个标签（首页、升级、购物车、我的），接收其他界面发来的切换、刷新和关闭广播
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainVew, OnGiftClickListener {

    BottomActionBar bottomActionBar;
    MainReceiver mainReceiver;
    /**
     * One Gson instance is reused for every profile reply.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built anew by BottomActionBar, so no saved fragment state is restored.
        super.onCreate(null);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void bindViews() {
        bottomActionBar = get(R.id.bottom_action_bar);
        // The listener must be set before the mine tab is first built.
        bottomActionBar.setListener(this);
        bottomActionBar.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The flag is cleared only when the launching intent carries isFirst=true. Other launches
        // leave the stored value untouched.
        if (getIntent().getBooleanExtra("isFirst", false)) {
            SharedPreferencesManager.setValue("isFirst", false);
        }
        getMyInfo();
    }

    @Override
    protected void setListener() {
        mainReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Code.FINISHMAINACTIVITY);
        filter.addAction(Code.REFRESHMAINACTIVITY);
        filter.addAction(Code.CLICK_SHOPPING_CAR);
        filter.addAction(Code.CLICK_UPGRADE);
        filter.addAction(Code.TO_HOMGPAGE);
        registerReceiver(mainReceiver, filter);
    }

    private void getMyInfo() {
        // The token is read on each call, so a token stored after startup is used on the next
        // REFRESHMAINACTIVITY. With an empty token no request is sent and the stored values stay
        // as they were.
        if (!SharedPreferencesManager.getToken().equals("")) {
            mvpPresenter.getMyInfo(this, SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void getMyInfoSuccess(String json) {
        MyInfoBean myInfo = gson.fromJson(json, MyInfoBean.class);
        // On 200 the nickname and kefu go to their preference keys. Otherwise the server's msg is
        // shown and nothing is written.
        if (myInfo.getCode() == 200) {
            SharedPreferencesManager.setValue("marriageuser_nick", myInfo.getData().getNickname());
            SharedPreferencesManager.setValue("marriagekefu_phone", myInfo.getData().kefu + "");
        } else {
            ToastUtils.showToast(myInfo.getMsg());
        }
    }

    @Override
    public void getMyInfoFailed() {
        ToastUtils.showToast("获取我的信息失败");
    }

    @Override
    public void onGiftClick() {
        // Takes the same path as the CLICK_UPGRADE broadcast.
        bottomActionBar.clickUpgrade();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CallPhoneDialog2 asks for CALL_PHONE through this activity.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setListener. A receiver left registered would keep this
        // activity reachable after it is destroyed.
        unregisterReceiver(mainReceiver);
    }

    /**
     * Inner class, so it can reach bottomActionBar and finish. Registered without a handler, it
     * runs on the main thread.
     */
    private class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the five actions added to the filter arrive here, and each maps to one case.
            switch (intent.getAction()) {
                case Code.FINISHMAINACTIVITY:
                    finish();
                    break;
                case Code.REFRESHMAINACTIVITY:
                    getMyInfo();
                    break;
                case Code.CLICK_SHOPPING_CAR:
                    bottomActionBar.clickShoppintCar();
                    break;
                case Code.CLICK_UPGRADE:
                    bottomActionBar.clickUpgrade();
                    break;
                case Code.TO_HOMGPAGE:
                    bottomActionBar.clickHomepager();
                    break;
            }
        }
    }
}

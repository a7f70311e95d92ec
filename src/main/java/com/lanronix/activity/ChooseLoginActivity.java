/*
 * Lets the user log in by phone or through WeChat, and routes the server's reply. The phone button
 * opens LoginActivity with isPhoneLogin true; the WeChat button sends an auth request through the
 * SDK object set up in initWx. onResume takes any stored "responseInfo" string from the "userInfo"
 * preferences, sends it to the presenter and clears it. wechatLoginSuccess then branches on the
 * returned flag. The screen closes on a "finishActivity" broadcast, including the one it sends
 * itself after a login that returns a token.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.LoginBean;
import com.lanronix.bean.WXInfo;
import com.lanronix.customview.RegisterNoticeDialog;
import com.lanronix.presenter.WechatLoginPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.WechatLoginVew;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 选择登陆界面
 */
public class ChooseLoginActivity extends BaseMvpActivity<WechatLoginPresenter> implements WechatLoginVew, RegisterNoticeDialog.AgreeRegisterListener {
    /**
     * EasyTitleBar
     */
    @BindView(R.id.choose_login_title)
    EasyTitleBar choose_login_title;
    /**
     * FinshReceiver
     */
    FinshReceiver mFinsh;
    /**
     * gson
     */
    private Gson gson = new Gson();
    /**
     * LoginBean
     */
    LoginBean bean;
    /**
     * IWXAPI
     */
    IWXAPI api;

    /**
     * Results of wxLogin come back through wechatLoginSuccess and wechatLoginFailed.
     */
    @Override
    protected WechatLoginPresenter createPresenter() {
        return new WechatLoginPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_login);
        ButterKnife.bind(this);
    }

    /**
     * The WeChat API is set up here, before any click can reach OnClick and use api.
     */
    @Override
    protected void bindViews() {
        //微信初始化
        initWx(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Checked on every resume, so a reply stored while another screen was in front is handled when
     * this one returns. The entry is emptied after the request is sent, so one stored reply leads
     * to one wxLogin call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String responseInfo = preferences.getString("responseInfo", "");
        if (!responseInfo.isEmpty()) {
            WXInfo wxInfo = gson.fromJson(responseInfo, WXInfo.class);
            // The whole stored string goes along with the openid and avatar URL read from it,
            // because a flag-1 reply forwards it to LoginActivity.
            mvpPresenter.wxLogin(this, wxInfo.getOpenid(), wxInfo.getHeadimgurl(), responseInfo);
            preferences.edit().putString("responseInfo", "").apply();
        }
    }

    @Override
    protected void setListener() {
        //返回事件
        choose_login_title.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化wx信息
     */
    public void initWx(Context context) {
        // The third argument, true, asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 登录点击事件
     */
    @OnClick({R.id.weixin_login, R.id.phone_login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.phone_login:
                //手机登录
                Intent intent = new Intent(ChooseLoginActivity.this, LoginActivity.class);
                intent.putExtra("isPhoneLogin", true);
                startActivity(intent);
                break;
            case R.id.weixin_login:
                //微信登录
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(ChooseLoginActivity.this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for the user's profile, not only an identity.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test_neng";
                api.sendReq(req);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once per instance and released in onDestroy.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    public void wechatLoginSuccess(String json, String responseInfo) {
        Logger.e("--手机登录-");
        bean = gson.fromJson(json, LoginBean.class);
        if (bean.getCode() == 200) {
            // Flag 1 sends the user on to LoginActivity with the WeChat reply and isPhoneLogin
            // false. Flag 3 opens invite-code entry with the issued token. Any other flag counts
            // as a finished login if a token came back, and otherwise shows the server message.
            if (bean.getData().getFlag() == 1) {
                Intent intent = new Intent(ChooseLoginActivity.this, LoginActivity.class);
                intent.putExtra("isPhoneLogin", false);
                intent.putExtra("responseInfo", responseInfo);
                startActivity(intent);
            } else if (bean.getData().getFlag() == 3) {
                Intent intent = new Intent(ChooseLoginActivity.this, InputInviteCodeActivity.class);
                intent.putExtra("token", bean.getData().getToken());
                startActivity(intent);
            } else {
                if (bean.getData().getToken() != null) {
                    ToastUtils.showToast("登录成功");
                    // The token is saved under "marriagetoken" before the broadcasts go out.
                    SharedPreferencesManager.setValue("marriagetoken", bean.getData().getToken());
                    // Closes every screen registered for "finishActivity", this one and
                    // CatogoryListActivity among them, then sends "refreshMainActivity" for any
                    // listener.
                    sendBroadcast(new Intent("finishActivity"));
                    sendBroadcast(new Intent("refreshMainActivity"));
                    finish();
                    // MainActivity is started only when isExsitMianActivity reports it absent, so
                    // an existing one is not duplicated.
                    if (!isExsitMianActivity(MainActivity.class)) {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * Only a toast is shown. The stored reply was already cleared in onResume, so retrying needs a
     * new WeChat auth.
     */
    @Override
    public void wechatLoginFailed() {
        ToastUtils.showToast("微信登录失败");
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mFinsh);
    }

    /**
     * FinshReceiver
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Empty: accepting the register notice triggers nothing on this screen.
     */
    @Override
    public void argeeRegsiter() {

    }
}

/*
 * Signs a user in with a phone number and SMS code, and finishes registration with a WeChat
 * profile when the server reports a new account. The get_code and btn_tv clicks call the
 * presenter, which answers through getCode, loginSuccess and registerSuccess. The flag in the
 * login response picks the next step: 1 starts WeChat authorization or calls register, 2 stores
 * the token and returns to MainActivity, and 3 opens InputInviteCodeActivity. register reads the
 * WeChat profile JSON from the intent or from the userInfo preferences and sends it with the
 * stored phone and code. A "register" broadcast also triggers register, and a 60-second countdown
 * blocks repeat code requests.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.LoginBean;
import com.lanronix.bean.WXInfo;
import com.lanronix.customview.RegisterNoticeDialog;
import com.lanronix.presenter.LoginPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.LoginVew;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginVew, RegisterNoticeDialog.AgreeRegisterListener {
    @BindView(R.id.get_code)
    TextView get_code;

    IWXAPI api;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.psw_et)
    EditText psw_et;
    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";
    /**
     * Set by phoneFormat and by the login click. register sends these, so they hold the values of
     * the last validated attempt.
     */
    private String phone;
    private String code;
    FinshReceiver mFinsh;
    /**
     * Last parsed login or register response. argeeRegsiter reads its token, so one of those
     * responses must have arrived first.
     */
    LoginBean bean;
    @BindView(R.id.login_title)
    TextView login_title;
    /**
     * True for a plain phone login and false when binding a phone number. The launching intent
     * chooses it, and it changes both the title and what flag 1 does.
     */
    private boolean isPhoneLogin = true;
    /**
     * WeChat profile JSON passed by the launching intent. getStringExtra gives null when it is
     * absent, and register then falls back to the userInfo preferences.
     */
    private String responseInfo = "";
    private WXInfo wxInfo;
    private Gson gson = new Gson();
    /**
     * Profile values copied from WXInfo in register and passed to the presenter.
     */
    String nickname = "";
    String headimgurl = "";
    int sex = 0;
    String country = "";
    String province = "";
    String city = "";
    String openid = "";

    @Override
    protected int getScreenMode() {
        return 3;
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        isPhoneLogin = getIntent().getBooleanExtra("isPhoneLogin", true);
        responseInfo = getIntent().getStringExtra("responseInfo");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void bindViews() {
        initWx(this);
        if (isPhoneLogin) {
            login_title.setText("手机快速登录");
        } else {
            login_title.setText("绑定手机号");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initWx(Context context) {
        // api is the instance loginSuccess uses to check for the WeChat client and to send the
        // authorization request.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * One Intent is reused by both protocol links. Each click resets its class and overwrites the
     * same type and title extras, so no stale values carry over.
     */
    Intent intent = new Intent();

    @OnClick({R.id.get_code, R.id.btn_tv, R.id.user_protocol, R.id.privacy_protocol})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tv:
                hintKbTwo();
                if (phone_et.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                // phoneFormat checks only emptiness and length; a 10-digit entry, for example,
                // gets the 11-digit toast and no request is sent.
                if (phoneFormat()) {
                    if (psw_et.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    // Kept for register, which needs the same code if the server asks for
                    // registration.
                    code = psw_et.getText().toString();
                    mvpPresenter.login(this, phone_et.getText().toString(), psw_et.getText().toString());
                }
                break;
            case R.id.get_code:
                if (phone_et.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (phoneFormat()) {
                    mvpPresenter.sendCode(this, phone_et.getText().toString());
                }
                break;
            case R.id.user_protocol:
                intent.setClass(this, AboutUsActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.privacy_protocol:
                intent.setClass(this, AboutUsActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the entered number in phone and accepts exactly 11 characters, showing its own toast
     * on rejection.
     */
    public boolean phoneFormat() {
        phone = phone_et.getText().toString();
        if (phone_et.getText().toString().equals("")) {
            ToastUtils.showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showToast("手机号应为11位数");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loginSuccess(String data) {
        Logger.e("--手机登录-");
        bean = gson.fromJson(data, LoginBean.class);
        // A non-200 response is ignored here without a message.
        if (bean.getCode() == 200) {
            if (bean.getData().getFlag() == 1) {
                //注册
                if (isPhoneLogin) {
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    } else {
                        // The snsapi_userinfo scope requests access to the WeChat user profile.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test_neng";
                        api.sendReq(req);
                    }
                } else {
                    // When binding after a WeChat login the profile is already available, so
                    // registration goes ahead at once.
                    register();
                }
            } else if (bean.getData().getFlag() == 2) {
                if (bean.getData().getToken() != null) {
                    ToastUtils.showToast("登录成功");
                    SharedPreferencesManager.setValue("marriagetoken", bean.getData().getToken());
                    // The broadcasts let other screens close or refresh. MainActivity is started
                    // only when isExsitMianActivity reports none.
                    sendBroadcast(new Intent("finishActivity"));
                    sendBroadcast(new Intent("refreshMainActivity"));
                    finish();
                    if (!isExsitMianActivity(MainActivity.class)){
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            } else if (bean.getData().getFlag() == 3) {
                ToastUtils.showToast("登录成功");
                // Flag 3 carries a token that is handed to InputInviteCodeActivity instead of
                // being stored here.
                Intent intent = new Intent(this, InputInviteCodeActivity.class);
                intent.putExtra("token", bean.getData().getToken());
                startActivity(intent);
                sendBroadcast(new Intent("finishActivity"));
                finish();
            }
        }
    }

    @Override
    public void loginFailed() {
        ToastUtils.showToast("登录失败，请稍后重试");
    }

    /**
     * A 60 s countdown with 1 s ticks, started only by a 200 reply in getCode. onTick shows whole
     * seconds left (59400 ms shows 59) and keeps get_code disabled until onFinish restores it.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // 倒计时过程
        @Override
        public void onTick(long l) { //还有小于60秒的时候
            get_code.setText((l / 1000) + "秒");
            get_code.setEnabled(false);

        }

        @Override
        public void onFinish() { //60秒结束后
            timer.cancel();
            get_code.setText("获取验证码");
            get_code.setEnabled(true);


        }
    };

    @Override
    public void getCode(String data) {
        CommentResult res = gson.fromJson(data, CommentResult.class);
        // Any other code shows the server message and leaves get_code enabled for another try.
        if (res.getCode() == 200) {
            timer.start();
            ToastUtils.showToast("已发送");
        } else {
            ToastUtils.showToast(res.getMsg());
        }
    }

    @Override
    public void getCodeFailed() {
        ToastUtils.showToast("获取验证码失败");
    }

    @Override
    public void registerSuccess(String data) {
        Logger.e("--注册-");
        bean = gson.fromJson(data, LoginBean.class);
        if (bean.getCode() == 200) {
            // A 200 without a token shows the server message and stays on this screen.
            if (bean.getData().getToken() != null) {
                Intent intent = new Intent(this, InputInviteCodeActivity.class);
                intent.putExtra("token", bean.getData().getToken());
                startActivity(intent);
                sendBroadcast(new Intent("finishActivity"));
                finish();
            } else {
                ToastUtils.showToast(bean.getMsg());
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void registerFailed() {
        ToastUtils.showToast("注册失败");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps the receiver registered once, even though onStart runs every time
        // the activity returns.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("register"));
        }

    }

    /**
     * Any broadcast with action "register" calls register on this activity.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            register();
        }
    }

    @Override
    public void argeeRegsiter() {
        // Clears the saved profile in preferences, stores the token from the last response and
        // closes.
        getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("responseInfo", "").apply();
        SharedPreferencesManager.setValue("marriagetoken", bean.getData().getToken());
        sendBroadcast(new Intent("finishActivity"));
        finish();
    }

    public void register() {
        // The intent value is used first and the preferences second; if both are empty, nothing is
        // sent.
        if (responseInfo == null || responseInfo.equals("")) {
            SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
            responseInfo = sp.getString("responseInfo", "");
        }

        if (responseInfo != null && !responseInfo.equals("")) {

            try {

                // Malformed JSON throws here and is caught below, which skips the clearing step
                // and leaves the saved profile in place.
                wxInfo = gson.fromJson(responseInfo, WXInfo.class);

                if (wxInfo != null) {
                    nickname = wxInfo.getNickname();
                    headimgurl = wxInfo.getHeadimgurl();
                    city = wxInfo.getCity();
                    province = wxInfo.getProvince();
                    country = wxInfo.getCountry();
                    openid = wxInfo.getOpenid();
                    sex = wxInfo.getSex();
                    mvpPresenter.register(this, phone, code, headimgurl, nickname, String.valueOf(sex), country, province, city, openid);
                }

                // Clears the profile in preferences; the responseInfo field keeps its value.
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                editor.putString("responseInfo", "");
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching get_code after destroy, and the receiver registered
        // in onStart is removed here.
        timer.cancel();
        unregisterReceiver(mFinsh);
    }
}

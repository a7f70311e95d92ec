/*
 * Walks through sign-in against the test server's state: a phone code login, a new phone
 * registered once a WeChat profile arrives, a WeChat sign-in that needs a phone bound, and binding
 * an inviter's code once. WeChat is not installed under the test runtime, so the WeChat steps
 * first show that toast. The auth reply is then delivered by hand through the SDK's message
 * channel to the app's entry activity. Screens hand over to one another through started intents
 * that the tests launch in turn, and the stored token shows whether a login took effect.
 */
package com.lanronix.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lanronix.R;
import com.lanronix.ScreenTest;
import com.lanronix.customview.ComfireBandDialog;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginScreensTest extends ScreenTest {

    @Test
    public void phoneLoginRefusesAWrongCodeThenLogsInAndRefreshesTheMainScreen() {
        State.User user = state.addUser("13800000021", "老用户");
        // The main screen is launched first, so the test can see it react to a login made on
        // another screen.
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("isPhoneLogin", true));
        type(login, R.id.phone_et, "13800000021");
        click(login, R.id.get_code);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        type(login, R.id.psw_et, "abc");
        click(login, R.id.btn_tv);
        // A wrong code stores no token and keeps the screen open.
        assertEquals("", SharedPreferencesManager.getToken());
        assertFalse(login.isFinishing());

        // lastCode gives the code the server sent to this number after the get_code click.
        type(login, R.id.psw_et, state.lastCode("13800000021"));
        click(login, R.id.btn_tv);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertSame(user, state.userByToken(SharedPreferencesManager.getToken()));
        assertTrue(login.isFinishing());
        assertEquals("老用户", SharedPreferencesManager.getValue("marriageuser_nick"));
        // The main screen, still alive, hides its not-logged-in tip once the login succeeds.
        assertEquals(View.GONE, main.findViewById(R.id.homepage_not_login_tip).getVisibility());
    }

    @Test
    public void aNewPhoneRegistersWithTheWeChatProfileDeliveredAfterTheAuthReply() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        phoneLogin(login, "13800000022");
        // no account yet: the code asks WeChat for the profile, and WeChat is not installed here
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No account exists yet; it is created only after the WeChat profile arrives.
        assertNull(state.userByMobile("13800000022"));

        // The auth code is tied to an openid on the server, and registration copies the profile
        // set for that openid.
        String openid = state.openidForCode("AUTH1");
        state.setWxProfile(openid, "微信用户", 2, "广东", "深圳", "http://wx.example/head.png");
        deliverWeChatAuth("AUTH1");
        // The test waits until the user appears, then idles, before it checks anything.
        waitFor(() -> state.userByMobile("13800000022") != null);
        idle();
        State.User user = state.userByMobile("13800000022");
        assertEquals("微信用户", user.nickname);
        assertEquals(openid, user.openid);
        assertEquals(2, user.sex);
        Intent next = nextStarted(login);
        assertEquals(InputInviteCodeActivity.class.getName(), next.getComponent().getClassName());
        // The new token travels only in the intent extra, and it maps to the registered user.
        assertSame(user, state.userByToken(next.getStringExtra("token")));
        assertTrue(login.isFinishing());
        // the inviter's code is still to come: no token is kept yet
        assertEquals("", SharedPreferencesManager.getToken());
    }

    @Test
    public void aWeChatSignInWithoutAnAccountBindsAPhoneAndRegisters() throws Exception {
        // A controller puts the activity's lifecycle in the test's hands, so the screen can be
        // paused and resumed below.
        ActivityController<ChooseLoginActivity> controller = Robolectric.buildActivity(ChooseLoginActivity.class).setup();
        ChooseLoginActivity choose = controller.get();
        click(choose, R.id.weixin_login);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        String openid = state.openidForCode("AUTH2");
        state.setWxProfile(openid, "微信新人", 1, "浙江", "杭州", "http://wx.example/new.png");
        deliverWeChatAuth("AUTH2");
        SharedPreferences saved = choose.getSharedPreferences("userInfo", 0);
        // The outcome of the auth reply is saved under responseInfo in the userInfo preferences,
        // and the test waits for it.
        waitFor(() -> !saved.getString("responseInfo", "").isEmpty());
        // Pausing and then resuming makes the choose screen read the saved reply and start the
        // bind screen.
        controller.pause().resume();
        idle();
        Intent bind = nextStarted(choose);
        // getBooleanExtra defaults to true here, so the check passes only if the extra is present
        // and false.
        assertFalse(bind.getBooleanExtra("isPhoneLogin", true));
        // The saved reply is cleared once it is used, so a later resume does not start binding
        // again.
        assertEquals("", saved.getString("responseInfo", ""));

        LoginActivity login = launch(LoginActivity.class, bind);
        assertEquals("绑定手机号", text(login.getWindow().getDecorView(), R.id.login_title));
        phoneLogin(login, "13800000023");
        State.User user = state.userByMobile("13800000023");
        // The account takes its nickname and openid from the WeChat profile, not from the phone
        // login.
        assertEquals("微信新人", user.nickname);
        assertEquals(openid, user.openid);
        assertEquals(InputInviteCodeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The controller is taken down through stop and destroy at the end.
        controller.pause().stop().destroy();
    }

    @Test
    public void anInvitersCodeIsCheckedShownAndBoundOnce() {
        State.User inviter = state.addUser("13800000031", "邀请人");
        State.User user = state.addUser("13800000032", "新用户");
        // needsInviter is set, so this user can still bind an inviter.
        user.needsInviter = true;
        String token = state.login(user);
        InputInviteCodeActivity screen = launch(InputInviteCodeActivity.class, new Intent().putExtra("token", token));
        click(screen, R.id.input_invite_code_comfire);
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        // A code that no user has is refused by the server.
        type(screen, R.id.input_invite_code, "999999999");
        click(screen, R.id.input_invite_code_comfire);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.input_invite_code, String.valueOf(inviter.code));
        click(screen, R.id.input_invite_code_comfire);
        // A confirm dialog showing the inviter's nickname comes first, and binding happens only
        // when it is confirmed.
        assertTrue(texts(dialogView(ComfireBandDialog.class)).contains("邀请人"));
        click(dialogView(ComfireBandDialog.class), R.id.comfire_band_comfire);
        assertEquals("绑定邀请人成功", ShadowToast.getTextOfLatestToast());
        // The token from the extra is stored only now, after the binding.
        assertEquals(token, SharedPreferencesManager.getToken());
        assertEquals(inviter.id, user.inviterId);
        assertTrue(screen.isFinishing());

        screen = launch(InputInviteCodeActivity.class, new Intent().putExtra("token", token));
        type(screen, R.id.input_invite_code, String.valueOf(inviter.code));
        click(screen, R.id.input_invite_code_comfire);
        click(dialogView(ComfireBandDialog.class), R.id.comfire_band_comfire);
        // A second binding for the same user is refused and the screen stays open.
        assertEquals("您已绑定过邀请人", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private void phoneLogin(LoginActivity login, String phone) {
        type(login, R.id.phone_et, phone);
        // The code must be requested before lastCode can return one for this phone.
        click(login, R.id.get_code);
        type(login, R.id.psw_et, state.lastCode(phone));
        click(login, R.id.btn_tv);
    }

    /** WeChat's reply to the sign-in request, sent to the app's entry activity through the SDK's own channel. */
    private void deliverWeChatAuth(String code) {
        Application app = RuntimeEnvironment.getApplication();
        // The reply carries only the auth code, written into a Bundle the way the SDK reads it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send delivers the message to the app's own package, which starts an activity. That
        // started intent is then launched as WXEntryActivity with the token key added.
        MMessageActV2.send(app, args);
        launch(WXEntryActivity.class, shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }
}

/*
 * Tests the mine tab of the main screen, and the profile screen it opens, against the test server.
 * Each test signs a user in, may change that user's server record directly, and then checks the
 * shown info and the intents each entry starts. It also checks the support-call flow and what
 * profile edits and logout write back. callSupport bundles the dialog, confirm and
 * permission-grant steps a call needs. myInfo fetches the profile bean that the profile screen
 * expects as its extra.
 */
package com.lanronix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.ScreenTest;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.MyInfoBean;
import com.lanronix.customview.CallPhoneDialog2;
import com.lanronix.customview.GenderSelectDialog;
import com.lanronix.fragment.MineFragment;
import com.lanronix.fragment.UpgradeFragment;
import com.lanronix.util.SharedPreferencesManager;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineScreensTest extends ScreenTest {

    @Test
    public void theMineTabShowsTheUsersInfoAndItsEntriesOpenTheirScreens() {
        State.User user = loggedIn("13800000041");
        // Raising the level on the server record before launch makes the tab show the VIP text;
        // the nickname expected is the fixed prefix plus the phone's last four digits.
        user.level = 2;
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.message_layout);
        View mine = shownTab(main, MineFragment.class).getView();
        assertEquals("用户0041", text(mine, R.id.mine_nick));
        assertEquals("邀请码：" + user.code, text(mine, R.id.mine_invite_code));
        assertEquals("VIP会员", text(mine, R.id.vip_text));
        assertEquals("0.00", text(mine, R.id.money));

        click(main, R.id.mine_info);
        Intent info = nextStarted(main);
        assertEquals(MineUserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13800000041", ((MyInfoBean.DataBean) info.getSerializableExtra("myInfo")).getMobile());
        click(main, R.id.all_order);
        Intent orders = nextStarted(main);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The all-orders entry opens the order screen with type 1.
        assertEquals(1, orders.getIntExtra("type", 0));
        // A call needs the dialog's confirm and then a granted permission before the ACTION_CALL
        // intent appears.
        Intent dial = callSupport(main);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        click(main, R.id.vip_gift);
        assertNotNull(shownTab(main, UpgradeFragment.class));
    }

    @Test
    public void withoutItsOwnInfoTheMineTabOpensNoInviteAndDialsTheStoredServiceNumber() throws IOException {
        loggedIn("13800000044");
        MainActivity main = launch(MainActivity.class);
        // the main screen has stored the service number; the mine tab's own request finds no server
        System.setProperty("lanronix.host", closedHost());
        click(main, R.id.message_layout);
        assertEquals("获取我的信息失败", ShadowToast.getTextOfLatestToast());
        // With no info loaded, the invite entry starts nothing.
        click(main, R.id.invite_friend);
        assertNull(nextStarted(main));
        // The dialed number is the one the main screen stored before the server went away.
        assertEquals("tel:400-800-1234", callSupport(main).getDataString());
    }

    /** Taps the support center, checks the shown number, confirms and grants the call; returns the dial. */
    private Intent callSupport(MainActivity main) {
        click(main, R.id.kefu_center);
        View call = dialogView(CallPhoneDialog2.class);
        assertEquals("400-800-1234", text(call, R.id.phone));
        click(call, R.id.call_phone_comfire);
        // the call permission is asked for through the main screen
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // new int[1] is a single zero, PERMISSION_GRANTED, for the one call permission; without
        // this result no dial intent is started.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        return nextStarted(main);
    }

    @Test
    public void aMineTabRecreatedByTheSystemTakesTheMainScreenAsItsListener() {
        loggedIn("13800000045");
        MainActivity main = launch(MainActivity.class);
        // Fragment.instantiate uses the no-argument constructor, as the system does when it
        // restores a fragment, so no listener is passed in; the vip_gift tap switching tabs shows
        // the fragment reached the main screen anyway.
        Fragment mine = Fragment.instantiate(main, MineFragment.class.getName());
        // commitNow attaches the fragment synchronously, so its view exists before the tap.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, mine).commitNow();
        idle();
        click(mine.getView(), R.id.vip_gift);
        assertNotNull(shownTab(main, UpgradeFragment.class));
    }

    @Test
    public void theProfileIsSavedOnLeavingAndTheCacheCleared() {
        State.User user = loggedIn("13800000042");
        // The profile bean comes straight from the API, the same type the mine tab puts into its
        // intent.
        MineUserInfoActivity screen = launch(MineUserInfoActivity.class, new Intent().putExtra("myInfo", myInfo()));
        View root = screen.getWindow().getDecorView();
        assertEquals("13800000042", text(root, R.id.phone_tv));
        assertEquals("未知", text(root, R.id.gender_tv));

        click(screen, R.id.gender_layout);
        click(dialogView(GenderSelectDialog.class), R.id.woman_ll);
        assertEquals("女", text(root, R.id.gender_tv));
        click(screen, R.id.city_tv);
        // The city picker is found only as a plain Dialog; confirming its default selection fills
        // the same city name as both province and city.
        clickText(dialogView(Dialog.class), "确定");
        assertEquals("北京市 北京市", text(root, R.id.city_tv));

        click(screen, R.id.cache_tv);
        clickText(dialogView(NormalDialog.class), "确定");
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size reads as zero bytes.
        assertEquals("0B", text(root, R.id.cache_tv));

        // An empty phone blocks leaving: back shows a toast and keeps the screen open, so nothing
        // is saved.
        type(screen, R.id.phone_tv, "");
        screen.onBackPressed();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(screen, R.id.phone_tv, "13900000042");
        // the title bar's back saves too
        ((EasyTitleBar) screen.findViewById(R.id.mine_info_titleBar)).getLeftLayout().performClick();
        // Runs queued work so the background save and its toast finish before the server record is
        // checked.
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // 2 is the value the server stores for the woman choice picked above.
        assertEquals(2, user.sex);
        assertEquals("北京市", user.province);
        assertEquals("北京市", user.city);
        assertEquals("13900000042", user.mobile);
    }

    @Test
    public void logoutClosesTheMainScreenAndLeavesALoggedOutState() {
        loggedIn("13800000043");
        MainActivity main = launch(MainActivity.class);
        MineUserInfoActivity screen = launch(MineUserInfoActivity.class, new Intent().putExtra("myInfo", myInfo()));
        click(screen, R.id.loginout);
        clickText(dialogView(NormalDialog.class), "确定");
        assertTrue(main.isFinishing());
        Intent next = nextStarted(screen);
        assertEquals(ChooseLoginActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK | CLEAR_TASK makes the login screen the only one in a new task; the main screen
        // was also finished directly.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", SharedPreferencesManager.getToken());

        // With the stored token emptied, a new main screen shows the guest tip again.
        main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.homepage_not_login_tip).getVisibility());
    }

    private MyInfoBean.DataBean myInfo() {
        // Blocking on the first emission makes the fetch synchronous; Gson maps the raw JSON into
        // MyInfoBean, and only its data part is returned.
        String json = CommonAclient.getApiService(RuntimeEnvironment.getApplication(), false)
                .getMyInfo(SharedPreferencesManager.getToken()).toBlocking().first();
        return new Gson().fromJson(json, MyInfoBean.class).getData();
    }
}

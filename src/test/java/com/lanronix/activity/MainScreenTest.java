/*
 * Robolectric tests that drive the splash screen and the main screen against the test server's
 * state. They cover launch with granted and refused permissions, switching the bottom tabs, the
 * home coupon dialog, and the cart's quantity, selection, checkout and delete steps. Each test
 * first sets up a session or server data, then launches activities and taps views by id. It checks
 * both the rendered texts and the server-side state object. In one test nextStarted is read in a
 * loop until it returns null, so it hands back the started intents one at a time, in the order the
 * screen fired them.
 */
package com.lanronix.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanronix.R;
import com.lanronix.ScreenTest;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.customview.CouponDialog;
import com.lanronix.customview.DeleteShoppingcarDialog;
import com.lanronix.fragment.HomePageFragment;
import com.lanronix.fragment.ShoppingCartFragment;
import com.lanronix.fragment.UpgradeFragment;
import com.lanronix.util.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends ScreenTest {

    @Test
    public void launchReachesTheMainScreenWithTheHomeTabFromTheServer() {
        // Grants up front the four permissions the splash asks for (the next test counts four), so
        // nothing holds up its timed jump.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch(SplashActivity.class);
        // Advances the main looper by two seconds so the splash's delayed jump fires; without
        // this, nextStarted would find no intent yet.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = nextStarted(splash);
        // The stored isFirst flag is read with a default of true, so a fresh install reports a
        // first run; once the main screen is open the stored value must be false.
        assertTrue(next.getBooleanExtra("isFirst", false));
        assertTrue(splash.isFinishing());

        MainActivity main = launch(MainActivity.class, next);
        // The expected fragments end each shown text with '|', the separator the texts output is
        // matched on, so a price appears as separate '¥' and amount pieces; the first assertTrue
        // argument prints the whole text when the check fails.
        String shown = texts(shownTab(main, HomePageFragment.class).getView());
        assertTrue(shown, shown.contains("新鲜水果|") && shown.contains("休闲零食|"));
        assertTrue(shown, shown.contains("五常稻花香大米|¥|69.00|") && shown.contains("销量210|"));
        // A guest sees the not-logged-in tip; the signed-in test below expects it GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.homepage_not_login_tip).getVisibility());
        assertFalse(SharedPreferencesManager.getValue("isFirst", true));
        // a first run shows the home coupons to the guest
        assertTrue(texts(dialogView(CouponDialog.class)).contains("新人专享券"));
    }

    @Test
    public void aRefusedPermissionIsAskedForAgainAndTheSplashWaitsForIt() {
        SplashActivity splash = launch(SplashActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(4, asked.requestedPermissions.length);
        // In the grant results, -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so only the
        // second of the four permissions is refused.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1, 0, 0});
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());
        // A different request object proves the splash asked again right after showing the refusal
        // toast.
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Drains every intent started during the two-second wait; none may name a component, so
        // the splash must not move on while a permission is still refused.
        for (Intent started = nextStarted(splash); started != null; started = nextStarted(splash)) {
            assertNull(started.getComponent()); // only the permission requests
        }
        // new int[4] is all zeros, meaning every permission is granted, and only after this does
        // the timed jump reach MainActivity.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[4]);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aLoggedOutTapOnTheCartTabOpensLoginAndKeepsTheHomeTab() {
        MainActivity main = launch(MainActivity.class);
        // Without a session this tap starts ChooseLoginActivity instead of switching tabs, and the
        // home fragment stays the shown one.
        click(main, R.id.gongxiangjiancha_layout);
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(shownTab(main, ShoppingCartFragment.class));
        assertNotNull(shownTab(main, HomePageFragment.class));
    }

    @Test
    public void theUpgradeTabListsTheGiftPackages() {
        loggedIn("13800000002");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.jiankangweihu_layout);
        String shown = texts(shownTab(main, UpgradeFragment.class).getView());
        assertTrue(shown, shown.contains("VIP会员礼包 时令水果|") && shown.contains("VIP会员礼包 粮油组合|"));
        ((RecyclerView) main.findViewById(R.id.upgrade_list)).getChildAt(0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("id", 0));
        assertTrue(detail.getBooleanExtra("isGift", false));
    }

    @Test
    public void theHomeCouponsPopUpOnceForASignedInUserWhoSeesTheUnreadDot() {
        State.User user = loggedIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        String coupons = texts(dialogView(CouponDialog.class));
        assertTrue(coupons, coupons.contains("新人专享券") && coupons.contains("满100减20"));
        // The account holds two coupons after the dialog; the repeat launch at the end must leave
        // this at two and show no dialog, so the coupons are handed out only once.
        assertEquals(2, state.coupons(user).size());
        click(dialogView(CouponDialog.class), R.id.know);
        assertNull(dialogView(CouponDialog.class));
        assertEquals(View.GONE, main.findViewById(R.id.homepage_not_login_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_msg).getVisibility());
        click(main, R.id.homepage_message);
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.homepage_search_input);
        assertEquals(HomepageSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A second main screen in the same session.
        launch(MainActivity.class);
        assertNull(dialogView(CouponDialog.class));
        assertEquals(2, state.coupons(user).size());
    }

    @Test
    public void theCartChangesQuantitiesDeletesAndChecksOut() {
        State.User user = loggedIn("13800000004");
        // Puts goods into the server cart through the API before the cart tab loads: gid 1 with
        // one piece, then gid 4 with two.
        addToCart("1", "101", 1);
        addToCart("4", "401", 2);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.gongxiangjiancha_layout);
        RecyclerView list = main.findViewById(R.id.shopping_cart_list);
        assertTrue(texts(row(list, 0)).contains("每日坚果混合装"));
        // Row 0 is the later-added gid 4 with 2 pieces, while the server cart keeps insertion
        // order with that goods at index 1, so the add gives 2 + 1 = 3 in both places.
        click(row(list, 0), R.id.btn_add);
        assertEquals("3", text(row(list, 0), R.id.tv_count));
        assertEquals(3, state.cart(user).get(1).num);
        // Row 1 holds a single piece, so reducing it is refused with a toast instead of reaching
        // zero.
        click(row(list, 1), R.id.btn_reduce);
        assertEquals("已经无法减少了", ShadowToast.getTextOfLatestToast());
        click(row(list, 0), R.id.btn_reduce);
        assertEquals(2, state.cart(user).get(1).num);

        // Selecting only row 1 (one piece) totals 29.90; select-all then adds row 0's two pieces:
        // 149.70 - 29.90 = 119.80, which is 59.90 each.
        click(row(list, 1), R.id.iv_xuanze_item_layout);
        assertEquals("29.90", text(main.getWindow().getDecorView(), R.id.shopping_cart_total_price));
        click(main, R.id.select_all_layout);
        assertEquals("149.70", text(main.getWindow().getDecorView(), R.id.shopping_cart_total_price));
        click(main, R.id.shopping_cart_settle);
        Intent order = nextStarted(main);
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        ShoppingCarBean goods = (ShoppingCarBean) order.getSerializableExtra("selectShoppingCar");
        // After select-all, both goods arrive in the order intent marked as selected.
        assertTrue(goods.getData().get(0).isSelect() && goods.getData().get(1).isSelect());

        // Tapping row 0 deselects it, so the delete removes only row 1 (gid 1) and the server cart
        // keeps gid 4.
        click(row(list, 0), R.id.iv_xuanze_item_layout);
        click(main, R.id.shopping_cart_delete);
        click(dialogView(DeleteShoppingcarDialog.class), R.id.delete_shoppingcar_comfire);
        assertEquals(1, state.cart(user).size());
        assertEquals(4, state.cart(user).get(0).gid);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCartLeadsBackToTheHomeTab() {
        loggedIn("13800000005");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.gongxiangjiancha_layout);
        View cart = shownTab(main, ShoppingCartFragment.class).getView();
        assertTrue(texts(cart).contains("购物车暂无商品"));
        // The empty cart's button returns to the home tab and the cart fragment is no longer
        // shown.
        clickText(cart, "去逛逛");
        assertNotNull(shownTab(main, HomePageFragment.class));
        assertNull(shownTab(main, ShoppingCartFragment.class));
    }

    @Test
    public void theProductDetailsJumpsSwitchTheMainScreensTab() {
        loggedIn("13800000006");
        MainActivity main = launch(MainActivity.class);
        // The detail screen opens while main stays open, and its jumps must switch the tab of that
        // existing MainActivity.
        CommodityDetailActivity detail = launch(CommodityDetailActivity.class, new Intent().putExtra("id", 1));
        click(detail, R.id.update_vip);
        assertTrue(detail.isFinishing());
        assertNotNull(shownTab(main, UpgradeFragment.class));

        // A second detail screen's cart jump moves the same main screen from the upgrade tab to
        // the cart tab.
        click(launch(CommodityDetailActivity.class, new Intent().putExtra("id", 1)), R.id.to_shopping_car);
        assertNotNull(shownTab(main, ShoppingCartFragment.class));
        assertNull(shownTab(main, UpgradeFragment.class));
        // the "finishActivity" sent with each jump leaves the main screen open
        assertFalse(main.isFinishing());
    }

    /**
     * Blocks on the first emission of the request, so the server holds the cart entry before any
     * screen loads; it uses the token stored for the current session, which is why loggedIn must
     * come first.
     */
    private void addToCart(String gid, String sid, int num) {
        CommonAclient.getApiService(RuntimeEnvironment.getApplication(), false)
                .addShoppingCar(SharedPreferencesManager.getToken(), gid, sid, String.valueOf(num), "").toBlocking().first();
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out row,
        // so callers read only rows already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Drives the product detail screen end to end against State. It covers the fields loaded from the
 * server, the image pager counter, the scroll fade, an unknown product, sharing with the invite
 * code, and the spec dialog's stock limits. It also covers adding to the cart, the buy-now handoff
 * to checkout, favourites, and the customer-service call. The helpers open a product by id, open
 * the spec dialog and tap a label, and tap a dialog control then idle. In the spec labels,
 * position 0 is 5斤装 (sid 101) and position 1 is 5斤礼盒装 (sid 102), with 3 in stock.
 */
package com.lanronix.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.customview.CommoditySpecificationDialog;
import com.lanronix.customview.ShareDialog;
import com.lanronix.customview.TopTitleScrollView;
import com.lanronix.util.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityDetailTest extends AppTest {

    private CommodityDetailActivity detail(int id) {
        // The screen reads the product id from the "id" extra.
        return launch(CommodityDetailActivity.class, new Intent().putExtra("id", id));
    }

    /** Opens the spec dialog from the "choose" row and taps the label at position. */
    private Dialog pickSpec(CommodityDetailActivity activity, int position) {
        click(activity, R.id.choose_commodity_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        label(dialog, position);
        return dialog;
    }

    private static void label(Dialog dialog, int position) {
        ((LabelsView) dialog.findViewById(R.id.choose_specificaion_labels)).getChildAt(position).performClick();
    }

    private void tap(Dialog dialog, int id) {
        // idle after the click lets any request, toast or dialog change finish before the test
        // checks.
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void detailShowsTheProductFromTheServer() {
        loggedIn("13800000081");
        CommodityDetailActivity activity = detail(2);
        View root = activity.getWindow().getDecorView();
        assertEquals("烟台红富士苹果", text(root, R.id.commodity_detail_name));
        assertEquals("45.00", text(root, R.id.commodity_detail_current_price));
        assertEquals("58.00", text(root, R.id.commodity_detail_discount_price));
        assertEquals("销量：150", text(root, R.id.commodity_detail_sales));
        assertEquals("赚￥4.50", text(root, R.id.commodity_detail_earn));
        assertEquals("收藏", text(root, R.id.commodity_favorite_text));
        // one photo and the video
        assertEquals("1/2", text(root, R.id.page_number));
        ((ViewPager) activity.findViewById(R.id.commodity_detail_img)).setCurrentItem(1);
        // Moving the pager to index 1 moves the counter to the second of the two pages.
        assertEquals("2/2", text(root, R.id.page_number));

        // scrolling fades the title bar in and the floating back button out
        TopTitleScrollView scroll = activity.findViewById(R.id.commodity_detail_scrollview);
        scroll.scrollTo(0, 37);
        assertEquals(0.4f, activity.findViewById(R.id.commodity_detail_top_title_layout).getAlpha(), 0.001f);
        // The title bar and the back button move in opposite directions: their alphas add up to 1.
        assertEquals(0.6f, activity.findViewById(R.id.commodity_detail_back_bg).getAlpha(), 0.001f);
        // and so it does where the decimal separator is a comma
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            scroll.scrollTo(0, 72);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(0.7f, activity.findViewById(R.id.commodity_detail_top_title_layout).getAlpha(), 0.001f);
    }

    @Test
    public void anUnknownProductShowsTheServersMessageAndBuyingDoesNothing() {
        loggedIn("13800000087");
        // Product 99 is unknown. The toast carries the server's message, and neither buying nor a
        // spec dialog follows.
        CommodityDetailActivity activity = detail(99);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.pay_btn);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CommoditySpecificationDialog);
        }
        assertNull(nextStarted(activity));
    }

    @Test
    public void shareSendsTheUsersInviteCodeToWeChat() {
        State.User user = loggedIn("13800000086");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        // Registers the package name the share targets, so the app finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        CommodityDetailActivity activity = detail(1);
        click(activity, R.id.share_btn);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        share.findViewById(R.id.share_chat).performClick();
        Intent sent = nextStarted(activity);
        assertEquals("com.tencent.mm", sent.getPackage());
        // The share text must end with the invite-code label followed by this user's code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("官方登录邀请码：" + user.code));
    }

    @Test
    public void specAndQuantityAreChosenWithinTheSpecsStock() {
        loggedIn("13800000082");
        CommodityDetailActivity activity = detail(1);
        View root = activity.getWindow().getDecorView();
        click(activity, R.id.choose_commodity_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.btn_add);
        // Changing the count before a spec is chosen is refused with a toast.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        // the gift box has 3 in stock
        label(dialog, 1);
        assertEquals("已选：5斤礼盒装", text(root, R.id.choose_specificaion_text));
        assertEquals("29.90", text(dialog.getWindow().getDecorView(), R.id.commodity_price));
        tap(dialog, R.id.btn_add);
        tap(dialog, R.id.btn_add);
        // The count goes 1 → 2 → 3, and the third tap is refused at the gift box's stock of 3.
        tap(dialog, R.id.btn_add);
        assertEquals("已经无法增加了", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.tv_count));
        // The dialog price is the unit price times the count: 3 × 29.90 = 89.70.
        assertEquals("89.70", text(dialog.getWindow().getDecorView(), R.id.commodity_price));
        for (int i = 0; i < 3; i++) {
            // Goes 3 → 2 → 1; the third tap is refused because the count never drops below 1.
            tap(dialog, R.id.btn_reduce);
        }
        assertEquals("已经无法减少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(dialog.getWindow().getDecorView(), R.id.tv_count));

        // tapping the chosen label again clears the choice
        label(dialog, 1);
        // Clearing the choice empties the "已选" text and blocks the add to cart again.
        assertEquals("", text(root, R.id.choose_specificaion_text));
        tap(dialog, R.id.join_shoppingcar);
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedToTheCartTheServerHoldsTheSpecAndCount() {
        State.User user = loggedIn("13800000083");
        CommodityDetailActivity activity = detail(1);
        Dialog dialog = pickSpec(activity, 0);
        tap(dialog, R.id.btn_add);
        tap(dialog, R.id.join_shoppingcar);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        State.CartLine line = state.cart(user).get(0);
        // One add tap takes the count from 1 to 2, which is what the server stores for spec 101.
        assertEquals(Arrays.asList(1, 101, 2, "5斤装"), Arrays.asList(line.gid, line.sid, line.num, line.shuxing));
    }

    @Test
    public void aSpecWithLessStockLowersTheCountThatReachesTheCart() {
        State.User user = loggedIn("13800000088");
        Dialog dialog = pickSpec(detail(1), 0);
        for (int i = 0; i < 4; i++) {
            // Four taps raise the count to 5 on the first spec.
            tap(dialog, R.id.btn_add);
        }
        // the gift box has 3 in stock
        label(dialog, 1);
        // Switching to the gift box clamps the count from 5 to its stock of 3, and the price
        // follows: 3 × 29.90 = 89.70.
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("89.70", text(dialog.getWindow().getDecorView(), R.id.commodity_price));
        tap(dialog, R.id.join_shoppingcar);
        State.CartLine line = state.cart(user).get(0);
        assertEquals(Arrays.asList(102, 3), Arrays.asList(line.sid, line.num));
    }

    @Test
    public void favouritedThenUnfavouritedAndTheFavouritesListFollows() {
        State.User user = loggedIn("13800000084");
        CommodityDetailActivity activity = detail(3);
        View root = activity.getWindow().getDecorView();
        click(activity, R.id.commodity_favorite);
        assertEquals("已收藏", text(root, R.id.commodity_favorite_text));
        // State keeps favourites as a list of product ids.
        assertEquals(Collections.singletonList(3), state.favourites(user));
        click(activity, R.id.commodity_favorite);
        assertEquals("收藏", text(root, R.id.commodity_favorite_text));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(state.favourites(user).isEmpty());

        // Favourited again, so the favourites screen has one row to list, open and delete.
        click(activity, R.id.commodity_favorite);
        MyFavoriteActivity favourites = launch(MyFavoriteActivity.class);
        assertEquals(Collections.singletonList("五常稻花香大米"),
                CouponsAndFavouritesTest.rows(favourites, R.id.my_favorite_list, R.id.my_favorite_title));
        CouponsAndFavouritesTest.row(favourites, R.id.my_favorite_list, 0).performClick();
        Intent opened = nextStarted(favourites);
        assertEquals(CommodityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("id", 0));

        CouponsAndFavouritesTest.row(favourites, R.id.my_favorite_list, 0).findViewById(R.id.my_favorite_delete).performClick();
        // Deleting needs the confirm button, and it removes the product both from State and from
        // the list on screen.
        tap(ShadowDialog.getLatestDialog(), R.id.delete_favorite_comfire);
        assertTrue(state.favourites(user).isEmpty());
        assertTrue(CouponsAndFavouritesTest.rows(favourites, R.id.my_favorite_list, R.id.my_favorite_title).isEmpty());
    }

    @Test
    public void buyNowAsksForASpecFirstThenReachesCheckoutWithTheGoods() {
        loggedIn("13800000085");
        CommodityDetailActivity activity = detail(1);
        click(activity, R.id.pay_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a chosen spec, buy-now opens the spec dialog rather than checkout.
        assertTrue(dialog.isShowing());
        label(dialog, 0);
        tap(dialog, R.id.btn_add);
        tap(dialog, R.id.right_now_pay);

        Intent checkout = nextStarted(activity);
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        ShoppingCarBean.DataBean goods = ((ShoppingCarBean) checkout.getSerializableExtra("selectShoppingCar")).getData().get(0);
        // The goods carry the unit price 29.90 rather than the 59.80 total, along with count 2 and
        // select set to true.
        assertEquals(Arrays.asList(1, 101, 2, "5斤装", "29.90", true),
                Arrays.asList(goods.getGid(), goods.getSid(), goods.getNum(), goods.getShuxing(), goods.getPrice(), goods.isSelect()));
    }

    @Test
    public void customerServiceDialsTheStoredNumberOnceCallingIsAllowed() {
        // The number comes from shared preferences under "marriagekefu_phone"; the dialog shows it
        // at the end of its text.
        SharedPreferencesManager.setValue("marriagekefu_phone", "400-800-1234");
        CommodityDetailActivity activity = detail(1);
        click(activity, R.id.commodity_detail_kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.phone).endsWith("400-800-1234"));
        // The call permission is granted only after the dialog is showing and before the confirm,
        // and the confirm then starts the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(dialog, R.id.call_phone_comfire);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent uses ACTION_CALL with the stored number as a tel: URI.
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}

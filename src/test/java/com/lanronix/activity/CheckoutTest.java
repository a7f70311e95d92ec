/*
 * Tests the order confirmation screen when goods arrive as a buy-now extra. It covers filling in
 * the default address, choosing a coupon on MyCouponActivity and feeding its result back, creating
 * the order in State, and keeping the address receiver registered once across the lifecycle. It
 * also covers checking out with no address, then choosing one from the address list. The other
 * screens' results are returned by hand through receiveResult.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.view.View;

import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.bean.ShoppingCarBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTest {

    /** The goods as buy-now passes them: two of the apples (45.00 each, 8.00 postage each, coupons apply). */
    private static Intent twoApples() {
        ShoppingCarBean.DataBean goods = new ShoppingCarBean.DataBean();
        goods.setGid(2);
        goods.setSid(201);
        goods.setNum(2);
        goods.setTitle("烟台红富士苹果");
        goods.setShuxing("10斤装");
        goods.setPrice("45.00");
        goods.setPrice_y("58.00");
        goods.setPostage("8.00");
        goods.setType(2);
        goods.setSelect(true);
        ShoppingCarBean bean = new ShoppingCarBean();
        bean.setData(Collections.singletonList(goods));
        // The bean travels under "selectShoppingCar", the extra the detail screen's buy-now also
        // uses.
        return new Intent().putExtra("selectShoppingCar", bean);
    }

    @Test
    public void checkoutWithTheDefaultAddressAndAChosenCouponCreatesTheOrderAtTheLowerPrice() {
        State.User user = loggedIn("13800000091");
        state.addAddress(user, "张三", "13800000091", "江西省赣州市章贡区红旗大道1号");
        State.Coupon coupon = state.giveCoupon(user, 1);
        CommitOrderActivity activity = launch(CommitOrderActivity.class, twoApples());
        View root = activity.getWindow().getDecorView();
        assertEquals("江西省赣州市章贡区红旗大道1号", text(root, R.id.receive_address));
        // Goods total 2 × 45.00 = 90.00. The amount to pay adds 2 × 8.00 postage, giving 106.00.
        assertEquals("￥90.00", text(root, R.id.order_commodity_total_price));
        assertEquals("￥106.00", text(root, R.id.should_pay_total_price));

        click(activity, R.id.order_commodity_coupon);
        Intent pick = nextStarted(activity);
        // The coupon screen receives the 90.0 goods total, without postage.
        assertEquals(90.0, pick.getDoubleExtra("totalCouponPrice", 0), 0);
        MyCouponActivity coupons = launch(MyCouponActivity.class, new Intent(pick));
        CouponsAndFavouritesTest.row(coupons, R.id.my_coupon_list, 0).performClick();
        // Passes the coupon screen's result code and intent back to the order screen under the
        // original request.
        shadowOf(activity).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-￥10.00", text(root, R.id.order_commodity_coupon_text));
        // Taking the 10.00 coupon off gives 106.00 − 10.00 = 96.00.
        assertEquals("￥96.00", text(root, R.id.should_pay_total_price));

        click(activity, R.id.commit_order);
        State.Order order = state.orders(user).get(0);
        // The stored order keeps the discounted price and the coupon id, and the coupon is marked
        // used.
        assertEquals(96.0, order.price, 0);
        assertEquals("张三", order.name);
        assertEquals(coupon.id, order.couponId);
        assertTrue(coupon.used);
        Intent pay = nextStarted(activity);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.sn, pay.getStringExtra("orderId"));
        // The payment screen receives the order's sn and the amount already formatted to two
        // decimals.
        assertEquals("96.00", pay.getStringExtra("shouldPayPrice"));
    }

    private static int addressReceivers() {
        // Counts the receivers registered for the action the address screen broadcasts.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("refreshAddess")).size();
    }

    @Test
    public void returningFromTheAddressOrCouponScreenKeepsOneAddressReceiver() {
        loggedIn("13800000093");
        ActivityController<CommitOrderActivity> c = Robolectric.buildActivity(CommitOrderActivity.class,
                twoApples().setClass(RuntimeEnvironment.getApplication(), CommitOrderActivity.class)).setup();
        idle();
        // Going away and coming back, as when the address or coupon screen returns, must leave
        // exactly one receiver. Destroying the screen must leave none.
        c.pause().stop().restart().resume();
        assertEquals(1, addressReceivers());
        c.pause().stop().destroy();
        assertEquals(0, addressReceivers());
    }

    @Test
    public void checkoutWithNoAddressOffersToChooseOneAndTheServerRefusesTheOrder() {
        State.User user = loggedIn("13800000092");
        CommitOrderActivity activity = launch(CommitOrderActivity.class, twoApples());
        // With no stored address, the choose row is shown in place of the address block.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.choose_address).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.already_choose_address).getVisibility());

        click(activity, R.id.commit_order);
        // The order is blocked on the screen with a toast: no order is created and nothing starts.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(state.orders(user).isEmpty());
        assertNull(nextStarted(activity));

        // then an address is chosen from the address list, and the order goes to it
        state.addAddress(user, "李四", "13900000092", "江西省南昌市东湖区八一大道2号");
        click(activity, R.id.choose_address);
        Intent choose = nextStarted(activity);
        AddressManageActivity addresses = launch(AddressManageActivity.class, new Intent(choose));
        CouponsAndFavouritesTest.row(addresses, R.id.address_manange_list, 0).performClick();
        // Feeds the address list's result, produced by the row tap above, back to the order
        // screen.
        shadowOf(activity).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.already_choose_address).getVisibility());
        click(activity, R.id.commit_order);
        assertEquals("江西省南昌市东湖区八一大道2号", state.orders(user).get(0).address);
        // No coupon was chosen this time, so the price is the full 106.00.
        assertEquals(106.0, state.orders(user).get(0).price, 0);
    }
}

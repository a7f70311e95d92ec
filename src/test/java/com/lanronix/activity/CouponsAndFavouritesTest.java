/*
 * Drives the coupon screen in two modes through the shared test state. Entered from the personal
 * area, it lists usable coupons, and a tab lists used ones. Given an order total, it lists only
 * the coupons that total reaches and returns the chosen one as an activity result. Three static
 * helpers lay the list out and read its rows, and each helper lays the list out again before
 * reading it.
 */
package com.lanronix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanronix.AppTest;
import com.lanronix.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponsAndFavouritesTest extends AppTest {

    /** The list laid out on a phone-sized area, so that its rows exist as child views. */
    static RecyclerView laidOut(Activity activity, int listId) {
        // Measures with EXACTLY specs at 1080 by 1920 and lays out at the same size. A
        // RecyclerView creates its child views only during layout, so without these calls
        // getChildCount stays 0.
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(Activity activity, int listId, int position) {
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list is scrolled to its top.
        return laidOut(activity, listId).getChildAt(position);
    }

    /** The given text view of each row the list shows. */
    static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = laidOut(activity, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(textId);
            // Rows that lack this view are skipped, so the result can be shorter than
            // getChildCount.
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void myCouponsFromMineListUsableOnesAndTheExpiredTabListsUsedOnes() {
        State.User user = loggedIn("13800000071");
        state.giveCoupon(user, 1);
        state.giveCoupon(user, 3);
        // Coupon 2 is marked used, so it leaves the usable list and shows up only on the expired
        // tab.
        state.giveCoupon(user, 2).used = true;
        MyCouponActivity activity = launch(MyCouponActivity.class, new Intent().putExtra("mineEnter", true));

        assertEquals(Arrays.asList("无门槛券", "新人专享券"), rows(activity, R.id.my_coupon_list, R.id.coupon_name));
        // Entered from the personal area, a row click picks nothing and the screen stays open.
        row(activity, R.id.my_coupon_list, 0).performClick();
        assertFalse(activity.isFinishing());

        click(activity, R.id.my_coupon_lapse);
        assertEquals(Arrays.asList("满100减20"), rows(activity, R.id.coupon_list, R.id.lapse_coupon_name));
        assertEquals("20", rows(activity, R.id.coupon_list, R.id.lapse_coupon_price).get(0));
    }

    @Test
    public void pickingACouponListsOnlyThoseTheOrderReachesAndReturnsIdAndAmount() {
        State.User user = loggedIn("13800000072");
        state.giveCoupon(user, 1);
        State.Coupon noThreshold = state.giveCoupon(user, 3);
        // An order total of 29.9 puts the screen in picking mode, and coupon 1 is not offered at
        // this total.
        MyCouponActivity activity = launch(MyCouponActivity.class, new Intent().putExtra("totalCouponPrice", 29.9));

        assertEquals(Arrays.asList("无门槛券"), rows(activity, R.id.my_coupon_list, R.id.coupon_name));
        row(activity, R.id.my_coupon_list, 0).performClick();
        assertTrue(activity.isFinishing());
        // The pick comes back as result code 104, with the id and the amount both as string
        // extras; the amount parses to 5.0.
        assertEquals(104, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(String.valueOf(noThreshold.id), result.getStringExtra("selectCouponId"));
        assertEquals(5.0, Double.parseDouble(result.getStringExtra("selectCouponPrice")), 0);
    }
}

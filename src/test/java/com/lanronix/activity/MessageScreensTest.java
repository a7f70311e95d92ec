/*
 * Tests the message overview, the list for each message kind, and the reply dialog against the
 * test server. Each of two parallel arrays holds four views, and they pair each kind's entry
 * layout with its unread-count view. Index k opens kind k + 1, which the overview passes as the
 * type extra. Tests create invitations, coupons and shipped orders through the server state or the
 * API. They then check each list's first row, that reading a kind clears its count, and how failed
 * requests show up.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.base.CommonAclient;
import com.lanronix.customview.CustomDialog;
import com.lanronix.util.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageScreensTest extends AppTest {

    /**
     * The loop below relies on this order; index 2 is the kind whose rows use the shipping views.
     */
    private static final int[] LAYOUTS = {R.id.system_message_layout, R.id.invite_notify_layout,
            R.id.wuliu_message_layout, R.id.coupon_message_layout};
    private static final int[] NUMS = {R.id.system_message_num, R.id.invite_notify_num,
            R.id.wuliu_message_num, R.id.coupon_message_num};

    private View row(MessageDetailActivity detail, int position) {
        // Rows exist only for positions already laid out; position 0 is always present here,
        // because every kind has one message.
        RecyclerView list = detail.findViewById(R.id.message_detail_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theOverviewOpensEachKindAndReadingAKindClearsItsCount() {
        State.User user = loggedIn("13800000001");
        // Creates one message of each kind: an invited member, a coupon, and an order placed, paid
        // and shipped, so every count reads 1.
        state.addUser("13900000002", "小李", user);
        state.giveCoupon(user, 3);
        // Places the order through the real API with the session token so that it gets a server
        // order number; the order is one piece of goods 1 in spec 101.
        CommonAclient.getApiService(RuntimeEnvironment.getApplication(), false).commitOrder(SharedPreferencesManager.getToken(),
                "张三", "13800000001", "北京市朝阳区", "29.90", "29.90", "", "", "",
                "[{\"gid\":1,\"sid\":101,\"num\":1}]").toBlocking().first();
        String sn = state.orders(user).get(0).sn;
        state.markPaid(sn);
        state.ship(sn);

        MessageActivity overview = launch(MessageActivity.class);
        View root = overview.getWindow().getDecorView();
        for (int num : NUMS) {
            assertEquals("1", text(root, num));
        }
        String[][] firstRows = {
                {"欢迎使用", "新用户下单即可使用新人专享券。"},
                {"新会员加入", "小李 通过您的邀请码加入了"},
                {"您的订单已发货", "赣南脐橙 新鲜当季"},
                {"无门槛券", "您获得一张5元无门槛优惠券"}};
        for (int k = 0; k < 4; k++) {
            click(overview, LAYOUTS[k]);
            Intent next = nextStarted(overview);
            assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(k + 1), next.getStringExtra("type"));
            MessageDetailActivity detail = launch(MessageDetailActivity.class, next);
            View item = row(detail, 0);
            // Shipping messages use their own views for status, goods title and order number; the
            // other three kinds share the title, description and time layout.
            if (k == 2) {
                assertEquals(firstRows[k][0], text(item, R.id.wuliu_state));
                assertEquals(firstRows[k][1], text(item, R.id.wuliu_commodity_title));
                assertEquals("订单编号：" + sn, text(item, R.id.wuliu_order_num));
            } else {
                assertEquals(firstRows[k][0], text(item, R.id.message_coupon_title));
                assertTrue(text(item, R.id.message_coupon_desc).startsWith(firstRows[k][1]));
                // Only the date-and-time shape of the time is checked, since the stamp depends on
                // when the test runs.
                assertTrue(text(item, R.id.message_coupon_time).matches("\\d{4}-\\d\\d-\\d\\d .*"));
            }
        }

        // A fresh overview, after every kind has been opened, shows empty count texts rather than
        // a zero.
        View again = launch(MessageActivity.class).getWindow().getDecorView();
        for (int num : NUMS) {
            assertEquals("", text(again, num));
        }
    }

    @Test
    public void aReplyAnsweredWithAnErrorPageShowsTheFailure() throws InterruptedException {
        loggedIn("13800000001");
        MessageActivity activity = launch(MessageActivity.class);
        CustomDialog dialog = new CustomDialog(activity, 0, activity);
        dialog.show();
        // a path the server does not serve: its answer is an HTML error page
        dialog.setData("小李", 1, "../reply");
        ((EditText) dialog.findViewById(R.id.et_input)).setText("谢谢");
        dialog.findViewById(R.id.bt_send).performClick();
        // Polls for up to ten seconds, running queued main-thread work every 20 ms, because the
        // failure arrives from a background request; the assert inside fails the test once time
        // runs out.
        for (long end = System.currentTimeMillis() + 10000; !"回复失败".equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
    }

    @Test
    public void aPageOfMessagesThatFailedIsAskedForAgain() {
        State.User user = loggedIn("13800000001");
        // i from 10 to 30 adds 21 invited members with distinct numbers, one more than the first
        // page of 20.
        for (int i = 10; i < 31; i++) {
            state.addUser("139000000" + i, "会员" + i, user);
        }
        MessageDetailActivity detail = launch(MessageDetailActivity.class, new Intent().putExtra("type", "2"));
        RecyclerView list = detail.findViewById(R.id.message_detail_list);
        assertEquals(20, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = detail.findViewById(R.id.message_detail_refresh);
        // The first load-more runs while requests fail; the plain retry after it must ask for the
        // same second page, which brings the count to 21.
        offline(refresh::autoLoadMore);
        idle();
        refresh.autoLoadMore();
        idle();
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutASignInTheOverviewShowsTheServersMessage() {
        launch(MessageActivity.class);
        // Without a token, the text the server sends back is shown as a toast.
        assertEquals("令牌无效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}

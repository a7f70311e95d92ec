/*
 * Exercises the commission income and withdrawal screens against a test server whose state the
 * tests seed both directly and through HTTP calls made as the app would make them. team builds an
 * invitation chain of three users plus an outsider. Each order is placed through User/buy, marked
 * paid, and optionally shipped and confirmed, and the income screens then show commission derived
 * from those orders. A withdrawal goes from the amount screen to the Alipay or card screen and
 * back as an activity result (104 or 102), then to the server, which lowers the balance. Paged
 * lists are checked by binding rows, dragging the refresh layout, and running a page load through
 * offline.
 */
package com.lanronix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.filter.CashierInputFilter;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IncomeWithdrawTest extends AppTest {

    /**
     * Both are set by team or by the test itself: me is the logged-in earner and member is my
     * direct invitee.
     */
    private State.User me;
    private State.User member;

    /** Posts a form to the server as the app would; returns data. */
    private String post(String path, String... kv) throws IOException {
        // kv holds alternating keys and values, so its length must be even; an odd length throws
        // on kv[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // A code other than 200 fails the test, with the whole reply as the failure message.
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            // A JSON null data yields null; any other value is read as a string, such as the order
            // number that User/buy returns.
            return reply.get("data").isJsonNull() ? null : reply.get("data").getAsString();
        }
    }

    /** The buyer orders through User/buy; the payment, which the billing stand-ins never complete, is set by the server. */
    private State.Order paidOrder(State.User buyer, int gid, int sid, int num, boolean received) throws IOException {
        // The buyer's token comes straight from the state, without going through the login screen.
        String token = state.login(buyer);
        // goods is a JSON array holding a single entry with the given gid, sid and num.
        String sn = post("User/buy", "token", token, "name", "张三", "tel", "13900000000", "address", "杭州市西湖区",
                "goods", "[{\"gid\":" + gid + ",\"sid\":" + sid + ",\"num\":" + num + "}]");
        // The sn returned by User/buy is the key the state uses to record payment.
        state.markPaid(sn);
        if (received) {
            // Shipping is set in the state before the buyer confirms receipt through the endpoint
            // the app posts to.
            state.ship(sn);
            post("User/order_confirm", "token", token, "id", sn);
        }
        // The order is read back from the state so that callers can adjust it, as the detail test
        // does with zftime.
        return state.order(sn);
    }

    /** Me, my invitee (who bought 2 × 29.90, received) and theirs (a 399 gift package, not yet received). */
    private void team() throws IOException {
        me = loggedIn("13800000001");
        // The third argument of addUser is the inviter, which puts member one level under me and
        // second two levels under me.
        member = state.addUser("13800000002", "小李", me);
        State.User second = state.addUser("13800000003", "小王", member);
        paidOrder(member, 1, 101, 2, true);
        paidOrder(second, 6, 601, 1, false);
        // An outsider with no inviter, whose received order must earn me nothing.
        paidOrder(state.addUser("13800000004", "路人"), 3, 301, 1, true);
    }

    private String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private View row(RecyclerView list, int position) {
        // Scrolling and then idling the main looper binds the row.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // that would throw here.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags from fromY to toY over the view and lifts. */
    private void drag(View view, float fromY, float toY) {
        // Every event shares the down time t. The moves come every 16 ms, each a quarter of the
        // distance, so a drag from 600 to 100 passes 475, 350, 225 and 100 before the lift at t +
        // 80.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets any load or refresh that the drag started finish before the caller checks the list.
        idle();
    }

    @Test
    public void incomeSummaryShowsCommissionFromTheTeamsPaidOrders() throws IOException {
        team();
        IncomeRecordActivity activity = launch(IncomeRecordActivity.class);
        // 59.80 × 10% settled; 399 × 10% (second level, gift package) not yet; the stranger's order earns nothing
        assertEquals("5.98", shown(activity, R.id.can_withdraw_price));
        // The 5.98 settled plus the 39.90 not yet settled gives 45.88, shown both as the total and
        // as the estimate.
        assertEquals("45.88", shown(activity, R.id.total_arrive));
        assertEquals("0.00", shown(activity, R.id.already_withdraw));
        assertEquals("39.90", shown(activity, R.id.not_settlement));
        assertEquals("45.88", shown(activity, R.id.estimate_income));
        // estimate_fugou holds the first-level 5.98 and estimate_tuiguang the second-level 39.90.
        assertEquals("5.98", shown(activity, R.id.estimate_fugou));
        assertEquals("39.90", shown(activity, R.id.estimate_tuiguang));
        assertEquals("0.00", shown(activity, R.id.previous_month_total_income));

        click(activity, R.id.to_withdraw);
        Intent withdraw = nextStarted(activity);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawable amount goes to the next screen as a string extra, not as a number.
        assertEquals("5.98", withdraw.getStringExtra("tx_money"));

        ((EasyTitleBar) activity.findViewById(R.id.income_record_titleBar)).getRightLayout(0).performClick();
        assertEquals(IncomeDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void incomeDetailShowsOneRowPerDayAndLoadsTheNextPageOnPullUp() throws IOException {
        me = loggedIn("13800000001");
        member = state.addUser("13800000002", "小李", me);
        // One day is 86,400,000 ms, kept as a long.
        long day = 24 * 3600 * 1000L;
        for (int i = 0; i < 21; i++) {
            // Order i is moved back i days, which gives 21 orders on 21 different days, the oldest
            // 20 days ago.
            paidOrder(member, 5, 501, 1, false).zftime -= i * day;
        }
        IncomeDetailActivity activity = launch(IncomeDetailActivity.class);
        RecyclerView list = activity.findViewById(R.id.income_detail_list);
        // The first page shows 20 of the 21 days.
        assertEquals(20, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // Each day has one order earning 1.99, all of it in the fugou column and none in the
        // tuiguang column.
        assertEquals("1.99", text(first, R.id.income_detail_total));
        assertEquals("1.99", text(first, R.id.income_detail_fugou));
        assertEquals("0.00", text(first, R.id.income_detail_tuiguang));

        // The list is scrolled to its last loaded row before more is loaded.
        row(list, 19);
        SmartRefreshLayout refresh = activity.findViewById(R.id.income_detail_refresh);
        offline(refresh::autoLoadMore); // page 2 fails, and is asked for again
        idle();
        // An upward drag of 500 pixels asks for page 2 again, and this time its single row
        // arrives.
        drag(refresh, 600, 100);
        assertEquals(21, list.getAdapter().getItemCount());
        // The date format must match the row's format; the 21st row is the day 20 days back.
        String oldest = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 20 * day));
        assertEquals(oldest, text(row(list, 20), R.id.income_detail_time));

        // pulling down starts again from page 1
        row(list, 0);
        drag(activity.findViewById(R.id.income_detail_refresh), 100, 600);
        // Pulling down replaces the list with page 1, so it is back to 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void withdrawToAlipayIsRefusedAboveTheBalanceThenLowersIt() throws IOException {
        team();
        WithdrawActivity activity = launch(WithdrawActivity.class, new Intent().putExtra("tx_money", "5.98"));
        // The balance line matches the tx_money extra of 5.98.
        assertEquals("当前零钱余额5.98元", shown(activity, R.id.balace_tv));
        assertTrue(shown(activity, R.id.withdraw_ruler).contains("3个工作日内审核"));
        ((EasyTitleBar) activity.findViewById(R.id.withdraw_titleBar)).getRightLayout(0).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // No payout method has been chosen yet, so the request is refused before any amount check.
        click(activity, R.id.withdraw);
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ali_withdraw);
        Intent request = nextStarted(activity);
        assertEquals(AliWithdrawActivity.class.getName(), request.getComponent().getClassName());
        // The Alipay screen is launched on its own, and its result is handed back further down
        // against the request intent the withdraw screen started.
        AliWithdrawActivity ali = launch(AliWithdrawActivity.class);
        click(ali, R.id.card_comfire);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(ali, R.id.card_bank, "li@example.com");
        click(ali, R.id.card_comfire);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(ali, R.id.card_child_bank, "李明");
        click(ali, R.id.card_comfire);
        ShadowActivity aliShadow = shadowOf(ali);
        // 104 marks an Alipay result and 102 a card result, as the card test shows.
        assertEquals(104, aliShadow.getResultCode());
        assertTrue(ali.isFinishing());
        shadowOf(activity).receiveResult(request, 104, aliShadow.getResultIntent());

        // 6 is more than the 5.98 balance, so nothing is stored and the screen stays open.
        type(activity, R.id.money_et, "6");
        click(activity, R.id.withdraw);
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertTrue(state.withdrawals(me).isEmpty());
        assertFalse(activity.isFinishing());

        // keys typed one by one: at most two decimals
        EditText money = activity.findViewById(R.id.money_et);
        money.setText("");
        // Each character goes in as its own insertion, the way keystrokes would, so the filter
        // sees them one at a time; the final 5 would be a third decimal and is dropped.
        for (char c : "3.145".toCharArray()) {
            money.getText().insert(money.getText().length(), String.valueOf(c));
        }
        assertEquals("3.14", money.getText().toString());
        // Index 3 is the 1 after the point, so replacing it gives 3.15.
        money.getText().replace(3, 4, "5"); // a selected decimal typed over
        assertEquals("3.15", money.getText().toString());
        money.getText().insert(0, "1"); // a digit in the integer part
        assertEquals("13.15", money.getText().toString());
        // These two deletes turn 13.15 into 3.15 and then into "3.", leaving a trailing point.
        money.getText().delete(0, 1);
        money.getText().delete(2, 4);
        // Only the first two pasted digits are kept, so 149 becomes 14.
        money.getText().insert(2, "149"); // pasted after a trailing point
        assertEquals("3.14", money.getText().toString());
        click(activity, R.id.withdraw);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        State.Withdrawal w = state.withdrawals(me).get(0);
        // The stored request holds 3.14, type 2 for Alipay, and the account and name entered on
        // the Alipay screen.
        assertEquals(3.14, w.money, 0);
        assertEquals(2, w.type);
        assertEquals("li@example.com", w.card);
        assertEquals("李明", w.name);

        IncomeRecordActivity income = launch(IncomeRecordActivity.class);
        // 5.98 minus the 3.14 requested gives 2.84; the request counts as withdrawn while it is
        // still unapproved.
        assertEquals("2.84", shown(income, R.id.can_withdraw_price));
        assertEquals("3.14", shown(income, R.id.already_withdraw));
    }

    @Test
    public void aCashierAmountFieldTakesOnePointAndTypesOverASelection() {
        // no screen sets this filter yet; a field with it set
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        // Only this filter is attached, so the checks below cover CashierInputFilter without any
        // screen code.
        amount.setFilters(new InputFilter[]{new CashierInputFilter()});
        // A paste that carries two points is refused as a whole, leaving the field empty instead
        // of cut short.
        amount.getText().insert(0, "1.2.3"); // pasted
        assertEquals("", amount.getText().toString());
        amount.setText("12.3");
        amount.getText().replace(1, 2, "5"); // the selected 2 typed over
        assertEquals("15.3", amount.getText().toString());
        // 2.5 would put a second point before the existing one, so the whole insertion is refused.
        amount.getText().insert(0, "2.5"); // pasted before the point
        assertEquals("15.3", amount.getText().toString());
    }

    @Test
    public void cardDetailsAreAskedForInTurnAndSentInTheirFields() throws IOException {
        team();
        CardWithdrawActivity card = launch(CardWithdrawActivity.class);
        // Each pair holds the prompt the confirm click shows while that field is empty, and the
        // value then typed into it. The fields array follows the same order.
        String[][] steps = {{"请输入开户行", "中国银行"}, {"请输入分支行", "西湖支行"}, {"请输入账户名", "李明"}, {"请输入卡号", "6216610000000001"}};
        int[] fields = {R.id.card_bank, R.id.card_child_bank, R.id.card_account_name, R.id.card_number};
        for (int i = 0; i < fields.length; i++) {
            // The fields before index i are already filled, so each click's toast names the next
            // empty field.
            click(card, R.id.card_comfire);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            type(card, fields[i], steps[i][1]);
        }
        click(card, R.id.card_comfire);
        // Once all four fields are filled, the card screen ends with result code 102.
        assertEquals(102, shadowOf(card).getResultCode());

        WithdrawActivity activity = launch(WithdrawActivity.class, new Intent().putExtra("tx_money", "5.98"));
        click(activity, R.id.card_withdraw);
        Intent request = nextStarted(activity);
        assertEquals(CardWithdrawActivity.class.getName(), request.getComponent().getClassName());
        // The card screen's own result intent is passed back as the answer to this request.
        shadowOf(activity).receiveResult(request, 102, shadowOf(card).getResultIntent());
        // allCash_tv fills in the whole balance of 5.98.
        click(activity, R.id.allCash_tv);
        assertEquals("5.98", text(activity.getWindow().getDecorView(), R.id.money_et));
        click(activity, R.id.withdraw);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        State.Withdrawal w = state.withdrawals(me).get(0);
        assertEquals(3, w.type);
        assertEquals("中国银行", w.openBank);
        assertEquals("西湖支行", w.branchBank);
        assertEquals("6216610000000001", w.card);
        assertEquals("李明", w.name);
        // Withdrawing all 5.98 leaves a balance of 0.
        assertEquals(0, state.income(me).balance, 0);
    }

    @Test
    public void aCardPayoutNeverCarriesTheAlipayDetails() throws IOException {
        team();
        WithdrawActivity activity = launch(WithdrawActivity.class, new Intent().putExtra("tx_money", "5.98"));
        click(activity, R.id.card_withdraw);
        // Card details arrive first, then an Alipay choice replaces them, then the card screen is
        // backed out of with no data.
        shadowOf(activity).receiveResult(nextStarted(activity), 102, new Intent().putExtra("card_bank", "中国银行")
                .putExtra("card_child_bank", "西湖支行").putExtra("card_account_name", "李明").putExtra("card_number", "6216610000000001"));
        click(activity, R.id.ali_withdraw);
        shadowOf(activity).receiveResult(nextStarted(activity), 104, new Intent().putExtra("ali_account", "li@example.com").putExtra("real_name", "李明"));
        click(activity, R.id.card_withdraw); // and back out of the card screen
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_CANCELED, null);
        type(activity, R.id.money_et, "1");
        click(activity, R.id.withdraw);
        // Card is the chosen method again but its details are gone, so the request is refused and
        // the Alipay account is never sent as a card.
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        assertTrue(state.withdrawals(me).isEmpty());
    }

    @Test
    public void withdrawRecordsAskAgainForAPageThatFailed() throws IOException {
        team();
        String token = state.login(me);
        // Twenty-one requests of 0.1, 2.10 in all, stay within the 5.98 balance and make one
        // record more than a page holds.
        for (int i = 0; i < 21; i++) {
            post("User/withdraw", "token", token, "money", "0.1", "type", "1");
        }
        WithdrawRecordActivity activity = launch(WithdrawRecordActivity.class);
        SmartRefreshLayout refresh = activity.findViewById(R.id.withdraw_record_refresh);
        // Page 2 is first asked for through offline, and the next call asks again; the list holds
        // all 21 only if the failed page was requested anew.
        offline(refresh::autoLoadMore);
        idle();
        refresh.autoLoadMore();
        idle();
        assertEquals(21, ((RecyclerView) activity.findViewById(R.id.withdraw_record_list)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawRecordsShowTheEmptyViewThenFilterByTab() throws IOException {
        team();
        WithdrawRecordActivity empty = launch(WithdrawRecordActivity.class);
        RecyclerView emptyList = empty.findViewById(R.id.withdraw_record_list);
        // With no records, the adapter shows one row holding the empty view, and row can bind it.
        assertEquals("暂无数据", text(row(emptyList, 0), R.id.empty_view_text));

        String token = state.login(me);
        // One type 2 request with an account and name, then one type 1 request with neither; only
        // the first is approved below.
        post("User/withdraw", "token", token, "money", "1", "type", "2", "card", "li@example.com", "name", "李明");
        post("User/withdraw", "token", token, "money", "2", "type", "1");
        // get(0) is the first request posted, the 1.00 Alipay one.
        state.approveWithdrawal(state.withdrawals(me).get(0).id);

        WithdrawRecordActivity activity = launch(WithdrawRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.withdraw_record_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: row 0 is the 2.00 type 1 request, still under review.
        View newest = row(list, 0);
        assertEquals("提现到微信（审核中）", text(newest, R.id.item_tip_tv));
        assertEquals("2.00", text(newest, R.id.money_tv));

        // wait_send_layout lists only the approved request and wait_pay_layout only the pending
        // one.
        click(activity, R.id.wait_send_layout);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("提现到支付宝（已到账）", text(row(list, 0), R.id.item_tip_tv));
        click(activity, R.id.wait_pay_layout);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("提现到微信（审核中）", text(row(list, 0), R.id.item_tip_tv));
    }
}

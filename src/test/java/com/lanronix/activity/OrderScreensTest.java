/*
 * Tests the order list tabs, order detail, payment, pay result, refund and merchant application
 * screens against the test server's state. Orders are placed through the API with buy. Before a
 * screen is launched, they are moved through statuses (paid, shipped, received, cancelled)
 * directly on State. After each tap the tests check both the rows shown and the server's record.
 * The private helpers find the visible tab's list and force it through measure and layout so its
 * rows exist. They also wait on background work by polling, find shown dialogs and views by type,
 * and drive the image picker for photo uploads.
 */
package com.lanronix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.bean.AllOrderBean;
import com.lanronix.customview.CallPhoneDialog;
import com.lanronix.customview.CancelOrderDialog;
import com.lanronix.customview.RefundReasonDialog;
import com.lanronix.customview.WuliuInfomationDialog;
import com.lanronix.fragment.WaitPayFragment;
import com.lanronix.fragment.WaitReceiveFragment;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.wxapi.WXPayEntryActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.State;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderScreensTest extends AppTest {

    /** An order of the logged-in user; returns its number. */
    private String buy(int gid, int sid) {
        // Uses the token stored for the current session, so loggedIn must have run first.
        return buy(SharedPreferencesManager.getToken(), gid, sid);
    }

    private RecyclerView list(MyOrderActivity a) {
        // Runs pending work first so that a tab switch and its load have finished, then takes the
        // first visible fragment; the manager can also hold hidden tabs.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return layOut((RecyclerView) f.getView().findViewById(R.id.order_list));
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static RecyclerView layOut(RecyclerView rv) {
        // A RecyclerView that has never been measured and laid out has no child rows; a fixed
        // 1080×6000 box gives room for the rows these tests read, and with no scrolling,
        // getChildAt(i) is position i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The state text of each order row the shown tab lists. */
    private List<String> states(MyOrderActivity a) {
        RecyclerView rv = list(a);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows that have no order_state view are skipped, so only order rows add a state.
            if (rv.getChildAt(i).findViewById(R.id.order_state) != null) {
                states.add(text(rv.getChildAt(i), R.id.order_state));
            }
        }
        return states;
    }

    private View row(MyOrderActivity a, int i) {
        return list(a).getChildAt(i);
    }

    private void tap(View root, int id) {
        // Runs queued main-thread work after the click so the request it starts, and the UI update
        // that follows, finish before the next check.
        root.findViewById(id).performClick();
        idle();
    }

    private <T extends Dialog> T shown(Class<T> cls) {
        // ShadowDialog keeps every dialog ever shown, so isShowing picks one that is still open;
        // the first match of the type is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, running main-thread work each round;
        // the final assert fails the test if the condition never became true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first search that returns the first view of the type, the root included, or null
        // if there is none.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Lets a screen open the image picker, chooses the first picture it offers and hands the picker's answer back. */
    private void pickPicture(Activity screen) throws Exception {
        // Writes an 8×8 PNG into the public pictures folder so that the picker has a picture to
        // offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "licence.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the intent the screen started for a result and launches the picker as its own
        // activity.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        ImageGridActivity picker = launch(ImageGridActivity.class, new Intent(started));
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1); // cell 0 takes a photo
        // The first Button in the picker confirms the choice.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // Feeds the picker's result code and intent back to the screen, as onActivityResult would
        // receive them.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }


    @Test
    public void tabsListTheOrdersOfTheirStatusAndPageByTwenty() {
        // Three orders: goods 2 becomes paid, goods 3 becomes shipped, and goods 1 stays unpaid,
        // so each status tab shows just one and the refund tab none.
        loggedIn("13800000011");
        String paid = buy(2, 201);
        String shipped = buy(3, 301);
        String unpaid = buy(1, 101);
        state.markPaid(paid);
        state.markPaid(shipped);
        state.ship(shipped);

        // type 2 opens on the unpaid tab, as the first expected state shows.
        MyOrderActivity a = launch(MyOrderActivity.class, new Intent().putExtra("type", 2));
        assertEquals(asList("待付款"), states(a));
        click(a, R.id.wait_send_layout);
        assertEquals(asList("待发货"), states(a));
        click(a, R.id.wait_receive_layout);
        assertEquals(asList("待收货"), states(a));
        click(a, R.id.order_refund_layout);
        assertEquals(asList(), states(a));
        click(a, R.id.all_order_layout);
        // The all tab lists newest first: the unpaid order was placed last, then the shipped one,
        // then the paid one.
        assertEquals(asList("待付款", "待收货", "待发货"), states(a));
        assertTrue(text(row(a, 0), R.id.order_num_total).endsWith("合计：￥29.90"));

        // Twenty more unpaid orders make 21 in the unpaid tab, one more than a page of 20.
        for (int i = 0; i < 20; i++) {
            buy(5, 501);
        }
        MyOrderActivity b = launch(MyOrderActivity.class, new Intent().putExtra("type", 2));
        assertEquals(20, list(b).getAdapter().getItemCount());
        ((SmartRefreshLayout) b.findViewById(R.id.order_smartRefresh)).autoLoadMore();
        assertEquals(21, list(b).getAdapter().getItemCount());
        List<AllOrderBean.DataBean> rows = ((WaitPayFragment.OrderAdapter) list(b).getAdapter()).getData();
        // The 21st row, fetched by load-more, is the oldest unpaid order placed before the twenty.
        assertEquals(unpaid, rows.get(20).getOrder_sn());
        String newest = rows.get(0).getOrder_sn();
        // Cancelling the newest row removes it from the unpaid list, so a different order moves to
        // row 0.
        tap(row(b, 0), R.id.order_button_one);
        tap(shown(CancelOrderDialog.class).getWindow().getDecorView(), R.id.cancel_order_comfire);
        assertEquals(State.STATUS_CANCELLED, state.order(newest).status);
        assertFalse(newest.equals(((WaitPayFragment.OrderAdapter) list(b).getAdapter()).getData().get(0).getOrder_sn()));
    }

    @Test
    public void aRecreatedOrderListShowsOneTab() {
        loggedIn("13800000017");
        // setup runs the activity through create, start and resume; recreate destroys it and
        // rebuilds it from saved state, and the check is that exactly one tab fragment is visible
        // afterwards.
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", 2)).setup();
        c.recreate();
        idle();
        int shown = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            shown += f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
        // Tears down the activity the controller built.
        c.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        loggedIn("13800000017");
        String oldest = null;
        // 21 shipped orders; oldest keeps the first number, and because the list is newest first
        // it lands at index 20 after the second page.
        for (int i = 0; i < 21; i++) {
            String sn = buy(5, 501);
            state.markPaid(sn);
            state.ship(sn);
            oldest = oldest == null ? sn : oldest;
        }
        // type 4 opens the tab whose adapter is the waiting-receive fragment's.
        MyOrderActivity a = launch(MyOrderActivity.class, new Intent().putExtra("type", 4));
        assertEquals(20, list(a).getAdapter().getItemCount());
        SmartRefreshLayout refresh = a.findViewById(R.id.order_smartRefresh);
        // The first load-more runs offline and fails with a toast; the next one must ask for the
        // same page again, which brings the count to 21 with the oldest order last.
        offline(refresh::autoLoadMore);
        idle();
        assertEquals("获取订单列表失败", ShadowToast.getTextOfLatestToast());
        refresh.autoLoadMore();
        assertEquals(21, list(a).getAdapter().getItemCount());
        assertEquals(oldest, ((WaitReceiveFragment.OrderAdapter) list(a).getAdapter()).getData().get(20).getOrder_sn());
    }

    @Test
    public void actionsFromTheListChangeTheServerAndTheList() {
        loggedIn("13800000012");
        String paid = buy(2, 201);
        String shipped = buy(3, 301);
        String unpaid = buy(1, 101);
        state.markPaid(paid);
        state.markPaid(shipped);
        // The carrier and tracking number given here are what the logistics dialog shows later.
        state.ship(shipped, "顺丰速运", "SF1234567890");
        MyOrderActivity a = launch(MyOrderActivity.class);
        assertEquals(asList("待付款", "待收货", "待发货"), states(a));

        // Row 0 is the unpaid order: button two starts payment with its number and the 29.90
        // price, and button one opens the cancel dialog.
        tap(row(a, 0), R.id.order_button_two);
        Intent pay = nextStarted(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderId"));
        assertEquals("29.90", pay.getStringExtra("shouldPayPrice"));
        tap(row(a, 0), R.id.order_button_one);
        tap(shown(CancelOrderDialog.class).getWindow().getDecorView(), R.id.cancel_order_comfire);
        assertEquals(State.STATUS_CANCELLED, state.order(unpaid).status);
        // A cancelled order stays in the all tab with the cancelled text and both buttons hidden.
        assertEquals("已取消", states(a).get(0));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.order_button_one).getVisibility());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.order_button_two).getVisibility());

        // Row 1 is the shipped order: button two shows the tracking number, and button three
        // confirms receipt, which turns the row into a finished trade.
        tap(row(a, 1), R.id.order_button_two);
        assertEquals("物流单号：SF1234567890", text(shown(WuliuInfomationDialog.class).getWindow().getDecorView(), R.id.wuliu_number));
        tap(row(a, 1), R.id.order_button_three);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(State.STATUS_RECEIVED, state.order(shipped).status);
        assertEquals("交易成功", states(a).get(1));

        // Row 2 is the paid order: button three sends one reminder, button one opens after-sale
        // with the order's numeric id, and tapping the row opens its detail by order number.
        tap(row(a, 2), R.id.order_button_three);
        assertEquals("已提醒商家", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state.order(paid).reminders);
        tap(row(a, 2), R.id.order_button_one);
        Intent refund = nextStarted(a);
        assertEquals(ApplyAfterSaleActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(state.order(paid).id, refund.getIntExtra("id", 0));
        row(a, 2).performClick();
        Intent detail = nextStarted(a);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("orderNum"));
    }

    @Test
    public void orderDetailShowsTheOrderAndActsOnIt() {
        loggedIn("13800000013");
        // Goods 2 is 45.00 plus 8.00 freight, so its order total is 45.00 + 8.00 = 53.00; goods 1
        // is the 29.90 order.
        String shipped = buy(2, 201);
        String unpaid = buy(1, 101);
        state.markPaid(shipped, State.PAY_WECHAT);
        state.ship(shipped, "中通快递", "ZT100");
        State.Order o = state.order(shipped);
        OrderDetailActivity d = launch(OrderDetailActivity.class,
                new Intent().putExtra("id", String.valueOf(o.id)).putExtra("orderNum", shipped).putExtra("type", 4));
        View v = d.getWindow().getDecorView();
        assertEquals("待收货", text(v, R.id.order_detail_state));
        // The receiver's name and phone are separated by eight spaces in the shown text.
        assertEquals("张三        13900000000", text(v, R.id.receive_name_phone));
        assertEquals("￥45.00", text(v, R.id.order_commodity_total_price));
        assertEquals("￥8.00", text(v, R.id.order_commodity_freight));
        assertEquals("￥53.00", text(v, R.id.order_total));
        assertEquals("订单编号：" + shipped, text(v, R.id.order_number));
        assertEquals("微信", text(v, R.id.order_commodity_pay_way));
        assertEquals("中通快递：ZT100", text(v, R.id.wuliu_info));
        assertEquals("共1件  合计：￥45.00", text(layOut((RecyclerView) d.findViewById(R.id.order_detail_commodity)).getChildAt(0), R.id.order_commodity_total));
        click(d, R.id.order_button_three);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(State.STATUS_RECEIVED, o.status);

        OrderDetailActivity u = launch(OrderDetailActivity.class,
                new Intent().putExtra("id", String.valueOf(state.order(unpaid).id)).putExtra("orderNum", unpaid));
        assertEquals("未支付", text(u.getWindow().getDecorView(), R.id.order_commodity_pay_way));
        click(u, R.id.order_button_two);
        Intent pay = nextStarted(u);
        assertEquals(unpaid, pay.getStringExtra("orderId"));
        assertEquals("29.90", pay.getStringExtra("shouldPayPrice"));
        click(u, R.id.order_button_one);
        tap(shown(CancelOrderDialog.class).getWindow().getDecorView(), R.id.cancel_order_comfire);
        assertEquals(State.STATUS_CANCELLED, state.order(unpaid).status);
        assertTrue(u.isFinishing());
    }

    @Test
    public void alipaysUnpaidAnswerStaysOnTheScreenAndAPaidOneShowsTheResult() throws Exception {
        loggedIn("13800000014");
        String sn = buy(2, 201);
        PayOrderActivity p = launch(PayOrderActivity.class, new Intent().putExtra("orderId", sn).putExtra("shouldPayPrice", "53.00"));
        // The shown amount is the shouldPayPrice extra as given.
        assertEquals("53.00", text(p.getWindow().getDecorView(), R.id.pay_price));
        click(p, R.id.comfire_pay);
        Intent next = nextStarted(p);
        // payWay 1 is the default choice, and the confirm screen later records it as an Alipay
        // request.
        assertEquals(1, next.getIntExtra("payWay", 0));
        PayComfireActivity c = launch(PayComfireActivity.class, next);
        click(c, R.id.right_now_pay);
        // PayTask answers unpaid here, so the failure toast comes from the background pay call;
        // the order was marked as requested by Alipay but stays unpaid, and the button is enabled
        // again.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(State.PAY_ALIPAY, state.order(sn).requestedFlag);
        assertEquals(State.STATUS_UNPAID, state.order(sn).status);
        assertNull(nextStarted(c));
        assertTrue(c.findViewById(R.id.right_now_pay).isEnabled());

        // Switches PayTask's answer to paid; the finally block sets it back so later tests get the
        // unpaid answer.
        PayTask.answerPaidForTest(true);
        try {
            click(c, R.id.right_now_pay);
            await(c::isFinishing);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent result = nextStarted(c);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("payResult", false));

        // Switches to WeChat: without the app installed the confirm screen refuses with a toast,
        // and the requested flag stays Alipay.
        click(p, R.id.weixin_pay);
        click(p, R.id.comfire_pay);
        PayComfireActivity w = launch(PayComfireActivity.class, nextStarted(p));
        click(w, R.id.right_now_pay);
        assertEquals("您还没有安装微信，请选择支付宝支付！", ShadowToast.getTextOfLatestToast());
        assertEquals(State.PAY_ALIPAY, state.order(sn).requestedFlag);

        // the server refuses to pay an order twice: the button comes back
        state.markPaid(sn);
        // Reuses the first Alipay intent on an order that is now paid.
        PayComfireActivity again = launch(PayComfireActivity.class, next);
        click(again, R.id.right_now_pay);
        assertEquals("获取支付数据失败", ShadowToast.getTextOfLatestToast());
        assertTrue(again.findViewById(R.id.right_now_pay).isEnabled());
    }

    /** WeChat's answer to a pay request, as WeChat delivers it to the app's WXPayEntryActivity. */
    private Intent wechatPayReply(int errCode) {
        // Packs the PayResp into a bundle and adds the command type and message fields of an
        // incoming WeChat pay reply, so WXPayEntryActivity handles the intent as such a reply.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void wechatsPayReplyReachesThePayResultScreen() {
        // errCode -2 is WeChat's user-cancel code: a toast, no next screen, and the entry activity
        // finishes; 0 is success and opens the pay result screen.
        WXPayEntryActivity cancelled = launch(WXPayEntryActivity.class, wechatPayReply(-2));
        assertEquals("取消了支付！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(cancelled));
        assertTrue(cancelled.isFinishing());

        WXPayEntryActivity paid = launch(WXPayEntryActivity.class, wechatPayReply(0));
        Intent result = nextStarted(paid);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        PayResultActivity r = launch(PayResultActivity.class, result);
        assertEquals("支付成功", text(r.getWindow().getDecorView(), R.id.pay_result));
        assertEquals(View.GONE, r.findViewById(R.id.again_pay).getVisibility());
        click(r, R.id.return_order_list);
        assertEquals(MyOrderActivity.class.getName(), nextStarted(r).getComponent().getClassName());
        assertTrue(r.isFinishing());

        // a failed payment's retry goes back to the pay screen
        PayResultActivity failed = launch(PayResultActivity.class, new Intent());
        click(failed, R.id.again_pay);
        assertNull(nextStarted(failed));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aRefundWithAReasonAndAPhotoIsStoredThenWithdrawn() throws Exception {
        loggedIn("13800000015");
        String sn = buy(2, 201);
        state.markPaid(sn);
        State.Order o = state.order(sn);
        // The price extra fills the amount field; typing 0 is refused before any request is made.
        ApplyAfterSaleActivity a = launch(ApplyAfterSaleActivity.class, new Intent().putExtra("id", o.id).putExtra("price", "53.00"));
        assertEquals("53.00", text(a.getWindow().getDecorView(), R.id.input_price));
        type(a, R.id.input_price, "0");
        click(a, R.id.commit_apply);
        assertEquals("退款金额应大于0", ShadowToast.getTextOfLatestToast());

        type(a, R.id.input_price, "45");
        // Choosing this refund kind is stored as back type 1; the reason dialog's goods_desc entry
        // fills the reason text.
        click(a, R.id.refund_goods_layout);
        click(a, R.id.refund_reason);
        tap(shown(RefundReasonDialog.class).getWindow().getDecorView(), R.id.goods_desc);
        assertEquals("实物与描述不符", text(a.getWindow().getDecorView(), R.id.refund_reason_text));
        type(a, R.id.refund_description, "苹果有磕碰");
        RecyclerView photos = layOut((RecyclerView) a.findViewById(R.id.photo_certificate));
        // The first photo cell is the add button, and it sets the picker's limit to five pictures.
        tap(photos.getChildAt(0), R.id.id_num);
        assertEquals(5, ImagePicker.getInstance().getSelectLimit());
        pickPicture(a);
        // Two children after picking: the picked photo and the add cell.
        assertEquals(2, layOut(photos).getChildCount());
        click(a, R.id.commit_apply);
        // The photo is uploaded in the background, so the test waits for the screen to finish; the
        // typed 45 is stored as 45.00, and the stored image bytes match the file pickPicture
        // wrote.
        await(a::isFinishing);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(State.BACK_REQUESTED, o.back);
        assertEquals("1", o.backType);
        assertEquals("45.00", o.backMoney);
        assertEquals("实物与描述不符", o.backYuanyin);
        assertEquals("苹果有磕碰", o.backRemark);
        assertEquals(1, o.backImgs.size());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "licence.png").length(),
                o.backImgs.get(0).bytes.length);

        // type 5 opens the refund tab, where the row's first button reads as a refund in progress.
        MyOrderActivity tabs = launch(MyOrderActivity.class, new Intent().putExtra("type", 5));
        assertEquals("退款中", text(row(tabs, 0), R.id.order_button_one));
        row(tabs, 0).performClick();
        OrderRefundActivity r = launch(OrderRefundActivity.class, nextStarted(tabs));
        View v = r.getWindow().getDecorView();
        assertEquals(View.VISIBLE, r.findViewById(R.id.refunding_layout).getVisibility());
        assertEquals("¥45.00", text(v, R.id.refund_price));
        assertEquals("实物与描述不符", text(v, R.id.refund_reason));
        assertEquals("共1件  合计：￥45.00", text(layOut((RecyclerView) r.findViewById(R.id.order_detail_commodity)).getChildAt(0), R.id.order_commodity_total));
        // Withdrawing the application resets the order's back state to none and closes the screen.
        click(r, R.id.cancle_apply);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(State.BACK_NONE, o.back);
        assertTrue(r.isFinishing());
    }

    @Test
    public void aMerchantApplicationNeedsItsFieldsAndIsStored() throws Exception {
        State.User u = loggedIn("13800000016");
        // Granted beforehand, since a call dialog appears after a successful application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ApplySettleInActivity a = launch(ApplySettleInActivity.class);
        type(a, R.id.input_phone, "13800000016");
        // Missing fields are reported one at a time, in the order real name, reason, licence, and
        // no application reaches the server until all are given.
        click(a, R.id.commit_apply);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        type(a, R.id.input_real_name, "李四");
        type(a, R.id.input_idcard, "110101199001011234");
        click(a, R.id.commit_apply);
        assertEquals("请输入入驻原因", ShadowToast.getTextOfLatestToast());
        assertTrue(state.merchantApplications().isEmpty());

        type(a, R.id.input_reason, "自有果园");
        click(a, R.id.commit_apply);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        click(a, R.id.upload_business_license);
        pickPicture(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.business_license_layout).getVisibility());

        // an error page instead of a reply
        System.setProperty("lanronix.host", server.baseUrl().replace("/api/", "/"));
        click(a, R.id.commit_apply);
        await(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("lanronix.host", server.baseUrl());
        click(a, R.id.commit_apply);
        await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        State.MerchantApplication m = state.merchantApplications().get(0);
        assertEquals(u.id, m.userId);
        assertEquals("李四", m.name);
        assertEquals("110101199001011234", m.card);
        assertEquals("自有果园", m.content);
        // The licence picture must have been uploaded with content.
        assertTrue(m.img.bytes.length > 0);
        // Cancelling the call dialog shown after success closes the application screen.
        tap(shown(CallPhoneDialog.class).getWindow().getDecorView(), R.id.call_phone_cancle);
        assertTrue(a.isFinishing());
    }
}

/*
 * Shows one order's details, with actions that depend on its state. The launching Intent supplies
 * the order id and number, and processLogic asks OrderDetailPresenter for the order using the
 * stored token. The JSON reply arrives in getOrderDetailSuccess, which fills the address, the
 * price breakdown, the pay way and the product list. setViewData then picks the status text, the
 * icon and up to three action buttons from the back, status and is_vip fields. onViewClicked
 * dispatches on each button's current text, so the texts set in setViewData are what decide each
 * button's action. orderDetail keeps the last parsed reply for the logistics and refund actions.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.OrderDetailBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CancelOrderDialog;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.customview.WuliuInfomationDialog;
import com.lanronix.presenter.OrderDetailPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.OrderDetailVew;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailVew, CancelOrderDialog.ComfireCancelOrderListener {

    private int type;
    /**
     * Order id from the "id" extra. It is sent to the presenter for the detail, cancel, remind and
     * confirm-receipt calls, and it is handed to the cancel dialog.
     */
    private String orderId;
    /**
     * Order number from the "orderNum" extra. It is forwarded to PayOrderActivity under the extra
     * key "orderId".
     */
    private String orderNum;
    private Gson gson = new Gson();
    /**
     * Holds the reply last parsed by remindSendSuccess or comfireReceiveSuccess.
     * deleteOrderSuccess uses its own local instead.
     */
    CommentResult result;
    /**
     * Created once in loadView and reused each time the logistics info is shown, whether from the
     * row or from a button.
     */
    WuliuInfomationDialog wuliuInfomationDialog;
    @BindView(R.id.wuliu_info)
    TextView wuliu_info;
    @BindView(R.id.wuliu_infomation_layout)
    LinearLayout wuliu_infomation_layout;
    /**
     * Null until getOrderDetailSuccess parses a reply. The status-30 branch of setViewData and the
     * logistics and refund click handlers read its data, so they rely on a successful reply having
     * arrived first.
     */
    private OrderDetailBean orderDetail;
    @BindView(R.id.receive_name_phone)
    TextView receive_name_phone;
    @BindView(R.id.receive_address)
    TextView receive_address;
    @BindView(R.id.order_detail_state)
    TextView order_detail_state;
    @BindView(R.id.order_detail_commodity)
    RecyclerView order_detail_commodity;
    OrderDetailCommodityAdapter commodityAdapter;
    @BindView(R.id.order_commodity_total_price)
    TextView order_commodity_total_price;
    @BindView(R.id.order_commodity_freight)
    TextView order_commodity_freight;
    @BindView(R.id.order_total)
    TextView order_total;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.order_create_time)
    TextView order_create_time;
    @BindView(R.id.order_pay_time)
    TextView order_pay_time;
    @BindView(R.id.order_detail_state_icon)
    ImageView order_detail_state_icon;
    @BindView(R.id.order_button_one)
    TextView order_button_one;
    @BindView(R.id.order_button_two)
    TextView order_button_two;
    @BindView(R.id.order_button_three)
    TextView order_button_three;
    @BindView(R.id.order_commodity_pay_way)
    TextView order_commodity_pay_way;
    @BindView(R.id.order_detail_titleBar)
    EasyTitleBar order_detail_titleBar;
    /**
     * Copied from the order price when the detail arrives, and passed on to the payment screen as
     * the amount to pay.
     */
    private String shouldPayPrice;

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Missing extras fall back to 0 for the int and to null for the strings.
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("id");
        orderNum = getIntent().getStringExtra("orderNum");
        setContentView(R.layout.activity_order_detail);
        // Fills every @BindView field and wires onViewClicked. It must come after setContentView,
        // because it looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        loadView();
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    public void loadView() {
        // The dialog drops its title and gets a transparent window background, so only its own
        // layout is visible. This is done here, well before any show() call.
        wuliuInfomationDialog = new WuliuInfomationDialog(this);
        wuliuInfomationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wuliuInfomationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The adapter starts with an empty list. Rows appear only when getOrderDetailSuccess hands
        // over the product list, so the screen is blank until the reply arrives.
        commodityAdapter = new OrderDetailCommodityAdapter();
        order_detail_commodity.setAdapter(commodityAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        order_detail_commodity.setLayoutManager(layoutManager);
        // The request is asynchronous, and its result comes back through getOrderDetailSuccess or
        // getOrderDetailFailed. String.valueOf turns a missing id into the text "null".
        mvpPresenter.orderDetail(this, SharedPreferencesManager.getToken(), String.valueOf(orderId));
        Log.e("token1", String.valueOf(orderId));
    }

    @Override
    protected void setListener() {
        // The left part of the title bar closes this screen.
        order_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // back: refund state, status: order state, isVip: whether refunds are hidden
    public void setViewData(int back, int status, int isVip) {
        // The icon is made visible first because the status-40 branches set it INVISIBLE.
        order_detail_state_icon.setVisibility(View.VISIBLE);
        // back 0 is the normal, non-refund flow, and the status picks the buttons. For example,
        // status 20 with isVip 0 shows "申请退款" (apply for refund) and "提醒发货" (remind to ship),
        // while isVip 1 hides the refund button. Status 10 leaves button three at whatever
        // visibility it already has.
        if (back == 0) {
            if (status == 10) {
                order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wodedingdan_daifukuan));
                order_detail_state.setText("待付款");
                order_detail_state.setTextColor(getResources().getColor(R.color.color_fe6333));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_one.setText("取消订单");
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                order_button_two.setText("立即付款");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));
            } else if (status == 20) {
                order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_send));
                order_detail_state.setText("待发货");
                order_detail_state.setTextColor(getResources().getColor(R.color.color_fdb72f));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_three.setVisibility(View.GONE);
                if (isVip == 0) {
                    order_button_one.setText("申请退款");
                    order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                } else if (isVip == 1) {
                    order_button_one.setVisibility(View.GONE);
                }

                order_button_two.setText("提醒发货");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fdb72f_button));
            } else if (status == 30) {
                // Status 30 shows the courier row as name plus a full-width colon plus tracking
                // number. It reads orderDetail, so it works only after that field has been
                // assigned.
                wuliu_infomation_layout.setVisibility(View.VISIBLE);
                wuliu_info.setText(orderDetail.getData().getKuaidi_name() + "：" + orderDetail.getData().getKuaidi_num());
                order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wodedingdan_daishouhuo));
                order_detail_state.setText("待收货");
                order_detail_state.setTextColor(getResources().getColor(R.color.color_4eadf1));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_three.setVisibility(View.VISIBLE);
                if (isVip == 0) {
                    order_button_one.setText("申请退款");
                    order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                } else if (isVip == 1) {
                    order_button_one.setVisibility(View.GONE);
                }
                // In this state both button two and button three carry texts that onViewClicked
                // handles: button two opens the logistics dialog and button three confirms
                // receipt.
                order_button_two.setText("查看物流");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                order_button_three.setText("确认收货");
                order_button_three.setBackground(mContext.getResources().getDrawable(R.drawable.circle_ff5dcb4e_button));
            } else if (status == 40) {
                // Status 40 (trade complete) only changes the header and leaves every button as it
                // was.
                order_detail_state_icon.setVisibility(View.INVISIBLE);
                order_detail_state.setText("交易成功");
                order_detail_state.setTextColor(getResources().getColor(R.color.color_4ec051));
            }
        } else if (back == 1) {
            setOrderState(status);
            order_button_one.setVisibility(View.VISIBLE);
            order_button_two.setVisibility(View.GONE);
            order_button_three.setVisibility(View.GONE);
            order_button_one.setText("退款中");
            order_button_one.setEnabled(false);
            order_button_one.setTextColor(getResources().getColor(R.color.white));
            order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));
        } else if (back == 2) {
            // After a refund has succeeded (back 2), the layout matches back 1 apart from the text
            // and the grey background.
            setOrderState(status);
            order_button_one.setVisibility(View.VISIBLE);
            order_button_two.setVisibility(View.GONE);
            order_button_three.setVisibility(View.GONE);

            order_button_one.setText("退款成功");
            order_button_one.setEnabled(false);
            order_button_one.setTextColor(getResources().getColor(R.color.white));
            order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
        }
    }

    /**
     * Sets the same header icon, text and colour as the back-0 branches, but touches no button. A
     * status other than 10, 20, 30 or 40 leaves the header unchanged.
     */
    public void setOrderState(int status) {
        if (status == 10) {
            order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wodedingdan_daifukuan));
            order_detail_state.setText("待付款");
            order_detail_state.setTextColor(getResources().getColor(R.color.color_fe6333));

        } else if (status == 20) {
            order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wait_send));
            order_detail_state.setText("待发货");
            order_detail_state.setTextColor(getResources().getColor(R.color.color_fdb72f));

        } else if (status == 30) {
            order_detail_state_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.wodedingdan_daishouhuo));
            order_detail_state.setText("待收货");
            order_detail_state.setTextColor(getResources().getColor(R.color.color_4eadf1));

        } else if (status == 40) {
            order_detail_state_icon.setVisibility(View.INVISIBLE);
            order_detail_state.setText("交易成功");
            order_detail_state.setTextColor(getResources().getColor(R.color.color_4ec051));
        }
    }

    @OnClick({R.id.wuliu_infomation_layout, R.id.order_button_one, R.id.order_button_two, R.id.order_button_three})
    @Nullable
    public void onViewClicked(View view) {
        // The view id is matched first, then the button's current text. A text compared here must
        // equal, character for character, the text setViewData assigns, or the tap does nothing.
        switch (view.getId()) {
            case R.id.order_button_one:
                if (order_button_one.getText().toString().equals("取消订单")) {
                    // The activity passes itself as the confirm listener. Confirming the dialog
                    // calls comfireCancelOrder, which asks the presenter to delete the order. The
                    // order id is set on the dialog after show().
                    CancelOrderDialog dialog = new CancelOrderDialog(this, this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.show();
                    dialog.setOrderId(orderId);
                } else if (order_button_one.getText().toString().equals("查看物流")) {
                    wuliuInfomationDialog.show();
                    wuliuInfomationDialog.setData(orderDetail.getData().getKuaidi_name(), orderDetail.getData().getKuaidi_num());
                } else if (order_button_one.getText().toString().equals("申请退款")) {
                    // The refund screen receives the order's id and total price from the parsed
                    // detail.
                    Intent intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                    intent.putExtra("id", orderDetail.getData().getId());
                    intent.putExtra("price", orderDetail.getData().getPrice());
                    startActivity(intent);
                }
                break;
            case R.id.order_button_two:
                if (order_button_two.getText().toString().equals("立即付款")) {
                    // The order number goes out under the key "orderId", together with the price
                    // saved from the detail reply.
                    Intent intent = new Intent();
                    intent.setClass(this, PayOrderActivity.class);
                    intent.putExtra("orderId", orderNum);
                    intent.putExtra("shouldPayPrice", String.valueOf(shouldPayPrice));
                    startActivity(intent);
                } else if (order_button_two.getText().toString().equals("确认收货")) {
                    // The reply arrives in comfireReceiveSuccess. That method shows a toast and
                    // does not reload the order.
                    mvpPresenter.comfireReceived(mContext, SharedPreferencesManager.getToken(), String.valueOf(orderId));
                } else if (order_button_two.getText().toString().equals("提醒发货")) {
                    // A remind-shipping request. The result comes back through remindSendSuccess
                    // or remindSendFailed.
                    mvpPresenter.remindSend(mContext, SharedPreferencesManager.getToken(), String.valueOf(orderId));
                } else if (order_button_two.getText().toString().equals("查看物流")) {
                    wuliuInfomationDialog.show();
                    wuliuInfomationDialog.setData(orderDetail.getData().getKuaidi_name(), orderDetail.getData().getKuaidi_num());
                }
                break;
            case R.id.order_button_three:
                if (order_button_three.getText().toString().equals("确认收货")) {
                    mvpPresenter.comfireReceived(mContext, SharedPreferencesManager.getToken(), String.valueOf(orderId));
                }
                break;
            case R.id.wuliu_infomation_layout:
                // Tapping the courier row opens the same dialog that the "查看物流" (view logistics)
                // button opens.
                wuliuInfomationDialog.show();
                wuliuInfomationDialog.setData(orderDetail.getData().getKuaidi_name(), orderDetail.getData().getKuaidi_num());
                break;
        }

    }

    /**
     * Inner adapter that binds one row per product, using the item_order_detail_commodity layout.
     */
    public class OrderDetailCommodityAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderProductBean, BaseViewHolder> {

        public OrderDetailCommodityAdapter() {
            super(R.layout.item_order_detail_commodity, new ArrayList<OrderDetailBean.DataBean.OrderProductBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderProductBean item) {
            // Each row's views are looked up through itemView on every bind.
            TextView commodity_name = helper.itemView.findViewById(R.id.order_detail_commodity_title);
            TextView commodity_price = helper.itemView.findViewById(R.id.order_commodity_price);
            TextView commodity_total = helper.itemView.findViewById(R.id.order_commodity_total);
            CustomRoundAngleImageView commodity_img = helper.itemView.findViewById(R.id.order_commodity_img);
            // The product image is loaded into a rounded image view.
            ImageLoader.defaultWith(mContext, item.getImg(), commodity_img);
            commodity_name.setText(item.getName());
            commodity_price.setText("￥" + item.getPrice());
            // The line total is quantity times unit price, computed as a double and shown with two
            // decimals. For example, 2 × "19.9" prints "39.80". The price string must parse as a
            // number.
            commodity_total.setText("共" + item.getNum() + "件" + "  合计：￥" + String.format("%.2f", item.getNum() * Double.parseDouble(item.getPrice())));
        }


    }

    @Override
    public void getOrderDetailSuccess(String json) {
        // A reply counts as a success only when code is 200. Any other code shows the server's
        // msg. A 200 reply with null data changes nothing on screen.
        orderDetail = gson.fromJson(json, OrderDetailBean.class);
        if (orderDetail.getCode() == 200) {
            if (orderDetail.getData() != null) {
                // setViewData runs before the prices are filled in, and its status-30 branch reads
                // the orderDetail assigned just above.
                setViewData(orderDetail.getData().getBack(), orderDetail.getData().getStatus(), orderDetail.getData().getIs_vip());
                receive_name_phone.setText(orderDetail.getData().getName() + "        " + orderDetail.getData().getTel());
                receive_address.setText(orderDetail.getData().getAddress());
                // Kept so the payment button can forward the price after this method returns.
                shouldPayPrice = orderDetail.getData().getPrice();
                // The goods subtotal is the order price minus the freight in post_remark. For
                // example, 58.00 - 8.00 shows "￥50.00". Both strings must parse as numbers, or
                // Double.parseDouble throws.
                order_commodity_total_price.setText("￥" + String.format("%.2f", Double.parseDouble(orderDetail.getData().getPrice()) - Double.parseDouble(orderDetail.getData().getPost_remark())));
                // The freight is shown as the raw post_remark string, with no formatting.
                order_commodity_freight.setText("￥" + orderDetail.getData().getPost_remark());
                order_total.setText("￥" + orderDetail.getData().getPrice());
                order_number.setText("订单编号：" + orderDetail.getData().getOrder_sn());
                order_create_time.setText("创建时间：" + orderDetail.getData().getAddtime());
                order_pay_time.setText("支付时间：" + orderDetail.getData().getZftime());
                // Only flag values 0, 1 and 2 produce a label. Any other value leaves the pay-way
                // view empty.
                order_commodity_pay_way.setText(getPayWay(orderDetail.getData().getFlag()));
                if (orderDetail.getData().getOrder_product() != null) {
                    // The product list is handed to the adapter through CommonUtil.setListData. A
                    // null list skips this step, and the adapter stays empty.
                    CommonUtil.setListData(commodityAdapter, true, orderDetail.getData().getOrder_product(), 0, 20, Code.NO_ORDER);
                }
            }
        } else {
            ToastUtils.showToast(orderDetail.getMsg());
        }
    }

    @Override
    public void getOrderDetailFailed() {
        // A failed request leaves every view in its layout-default state.
        ToastUtils.showToast("获取订单详情失败");
    }

    @Override
    public void deleteOrderSuccess(String json) {
        // A successful cancel closes the screen. Any other code shows the server's message and
        // keeps the screen open.
        CommentResult result = new Gson().fromJson(json, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("取消成功");
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void deleteOrderFailed() {

    }

    @Override
    public void remindSendSuccess(String json) {
        // The parsed reply is kept in the shared result field. Only code 200 counts as success.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("已提醒商家");
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void remindSendFailed() {
        ToastUtils.showToast("提醒商家发货失败");
    }

    @Override
    public void comfireReceiveSuccess(String json) {
        // The order state on screen is not updated after a confirmed receipt. Reopening the screen
        // shows the new status.
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("已确认收货");
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void comfireReceiveFailed() {
        ToastUtils.showToast("确认收货失败");
    }

    @Override
    public void comfireCancelOrder(String id) {
        // Called by CancelOrderDialog with the order id it was given in onViewClicked.
        mvpPresenter.deleteOrder(this, SharedPreferencesManager.getToken(), String.valueOf(id));
    }

    @Override
    public void cancelRefundSuccess(String json) {

    }

    @Override
    public void cancelRefundFailed() {

    }

    /**
     * Maps flag 0 to 未支付 (unpaid) and flags 1 and 2 to the two payment channel labels. Every other
     * value returns the empty string.
     */
    public String getPayWay(int way) {
        String payWay = "";
        if (way == 0) {
            payWay = "未支付";
        } else if (way == 1) {
            payWay = "支付宝";
        } else if (way == 2) {
            payWay = "微信";
        }
        return payWay;
    }

}

/*
 * Shows the refund state of one order and lets the user withdraw the refund request.
 * loadViewLayout reads the order id and refund type from the launching intent. processLogic then
 * sets up a vertical product list and asks the OrderDetailPresenter for the order detail. Its JSON
 * reply arrives in getOrderDetailSuccess, which chooses the visible refund panel and fills the
 * product list. The cancel button calls the presenter's cancelRefund, and a successful reply
 * closes the screen; the other six OrderDetailVew callbacks have empty bodies here.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.OrderDetailBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.presenter.OrderDetailPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.OrderDetailVew;

import java.util.ArrayList;

public class OrderRefundActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailVew {
    @BindView(R.id.order_refund_titleBar)
    EasyTitleBar order_refund_titleBar;
    @BindView(R.id.already_refund)
    LinearLayout already_refund;
    @BindView(R.id.refunding_layout)
    LinearLayout refunding_layout;
    @BindView(R.id.refunding_remaining_time)
    TextView refunding_remaining_time;
    @BindView(R.id.refunding_state)
    TextView refunding_state;
    @BindView(R.id.refund_reason)
    TextView refund_reason;
    @BindView(R.id.refund_price)
    TextView refund_price;
    @BindView(R.id.refund_time)
    TextView refund_time;
    @BindView(R.id.cancle_apply)
    TextView cancle_apply;

    @BindView(R.id.order_detail_commodity)
    RecyclerView order_detail_commodity;

    /**
     * Starts with an empty list and is filled through CommonUtil.setListData when the detail reply
     * carries products.
     */
    OrderDetailCommodityAdapter commodityAdapter;

    private int refundType;
    private String orderId;
    /**
     * timerCancel and timerStart check this for null, so both do nothing until a timer is
     * assigned.
     */
    CountDownTimer timer;
    CommentResult result;
    /**
     * Holds the most recent parsed detail reply and is replaced on each getOrderDetailSuccess.
     */
    private OrderDetailBean orderDetail;
    private Gson gson = new Gson();

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * The extras are read before the layout is set: a missing refundType becomes 0 and a missing
     * orderId stays null. ButterKnife.bind must follow setContentView because it searches the
     * content that was just set.
     */
    @Override
    protected void loadViewLayout() {
        refundType = getIntent().getIntExtra("refundType", 0);
        orderId = getIntent().getStringExtra("orderId");
        setContentView(R.layout.activity_order_refund);

        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        commodityAdapter = new OrderDetailCommodityAdapter();
        order_detail_commodity.setAdapter(commodityAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        order_detail_commodity.setLayoutManager(manager);

        // orderId is already a String, so valueOf only changes a null id, which becomes the text
        // "null".
        mvpPresenter.orderDetail(this, SharedPreferencesManager.getToken(), String.valueOf(orderId));
    }

    @Override
    protected void setListener() {
        order_refund_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The reply to this request comes back through cancelRefundSuccess or cancelRefundFailed.
        cancle_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.cancelRefund(OrderRefundActivity.this,
                        SharedPreferencesManager.getToken(),String.valueOf(orderId));
            }
        });
    }

    /**
     * Only code 200 together with non-null data updates the screen. A different code shows the
     * server's message, and code 200 with null data leaves everything unchanged.
     */
    @Override
    public void getOrderDetailSuccess(String response) {
        orderDetail = gson.fromJson(response, OrderDetailBean.class);
        if(orderDetail.getCode() == 200) {
            if(orderDetail.getData() != null) {
                // back 1 shows the in-progress panel with the countdown text, back 2 shows the
                // completed panel, and any other value hides both. Price, reason and time are
                // filled in all three cases.
                if(orderDetail.getData().getBack() == 1) {
                    already_refund.setVisibility(View.GONE);
                    refunding_layout.setVisibility(View.VISIBLE);
                    refunding_remaining_time.setText(orderDetail.getData().getDaojishu());
                } else if(orderDetail.getData().getBack() == 2) {
                    already_refund.setVisibility(View.VISIBLE);
                    refunding_layout.setVisibility(View.GONE);
                } else {
                    already_refund.setVisibility(View.GONE);
                    refunding_layout.setVisibility(View.GONE);
                }
                // The amount is joined as text, not formatted, so back_money "30" shows as ¥30.
                refund_price.setText("¥" + orderDetail.getData().getBack_money());
                refund_reason.setText(orderDetail.getData().getBack_yuanyin());
                refund_time.setText(orderDetail.getData().getBack_addtime());

                // The products go to the adapter only when the reply includes them; otherwise the
                // list keeps what it already showed.
                if(orderDetail.getData().getOrder_product() != null) {
                    CommonUtil.setListData(commodityAdapter,true, orderDetail.getData().getOrder_product(),
                            0, 20, Code.NO_ORDER);
                }
            }
        } else {
            ToastUtils.showToast(orderDetail.getMsg());
        }
    }

    @Override
    public void getOrderDetailFailed() {
        ToastUtils.showToast("获取订单详情失败");
    }

    @Override
    public void remindSendSuccess(String response) {

    }

    @Override
    public void remindSendFailed() {

    }

    @Override
    public void deleteOrderSuccess(String response) {

    }

    @Override
    public void deleteOrderFailed() {

    }

    @Override
    public void comfireReceiveSuccess(String response) {

    }

    @Override
    public void comfireReceiveFailed() {

    }

    /**
     * Code 200 shows a toast and closes this screen. Any other code keeps the screen open and
     * shows the server's message.
     */
    @Override
    public void cancelRefundSuccess(String response) {
        CommentResult result = new Gson().fromJson(response, CommentResult.class);
        if(result.getCode() == 200) {
            ToastUtils.showToast("取消成功");
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void cancelRefundFailed() {
        ToastUtils.showToast("取消失败");
    }

    public void timerCancel() {
        if(timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        if(timer != null) {
            timer.start();
        }
    }

    /**
     * Each row shows a product's image and name, plus one line with the item count and a total
     * that is count times price.
     */
    public class OrderDetailCommodityAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.OrderProductBean, BaseViewHolder>  {
        public OrderDetailCommodityAdapter() {
            super(R.layout.item_order_detail_commodity,new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.OrderProductBean item) {
            // The row's views are looked up from itemView on every bind rather than taken from
            // fields of the holder.
            TextView commodityTitle = helper.itemView.findViewById(R.id.order_detail_commodity_title);
            TextView commodityTotalPrice = helper.itemView.findViewById(R.id.order_commodity_total);
            CustomRoundAngleImageView commodityImg = helper.itemView.findViewById(R.id.order_commodity_img);
            ImageLoader.defaultWith(mContext, item.getImg(), commodityImg);

            commodityTitle.setText(item.getName());
            // The price string must parse as a number or the row throws. Example: num 3 and price
            // "12.5" show 37.50.
            commodityTotalPrice.setText("共" + item.getNum() + "件  合计：￥" + String.format("%.2f", item.getNum() * Double.parseDouble(item.getPrice())));
        }
    }

}

/*
 * Lists unpaid orders (status "10") with pull-to-refresh and load-more, and lets the user cancel
 * or pay each one. Each resume triggers a refresh that goes back to page 1. Responses come back
 * through the OrderListView callbacks, which stop the animations and fill the adapter. A single
 * CancelOrderDialog is shared by all rows: a row sets its order id on the dialog, the dialog calls
 * comfireCancelOrder when the user confirms, and a successful cancel triggers another refresh. The
 * pay button opens the payment screen with the order number and amount.
 */
package com.lanronix.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.activity.OrderDetailActivity;
import com.lanronix.activity.PayOrderActivity;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.AllOrderBean;
import com.lanronix.bean.CommentResult;
import com.lanronix.code.Code;
import com.lanronix.customview.CancelOrderDialog;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.presenter.OrderListPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.OrderListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 待付款订单（status 10）：取消订单、立即付款，下拉刷新、上拉加载
 */
public class WaitPayFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView, CancelOrderDialog.ComfireCancelOrderListener {

    RecyclerView order_list;
    SmartRefreshLayout order_smartRefresh;
    private OrderAdapter orderAdapter;
    /**
     * Created once in bindViews and reused by every row. The order id it holds is overwritten each
     * time a row's cancel button is tapped.
     */
    CancelOrderDialog cancelOrderDialog;
    int page = 1;
    private Gson gson = new Gson();

    public WaitPayFragment() {
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }

    @Override
    protected void bindViews(View view) {
        order_list = view.findViewById(R.id.order_list);
        order_smartRefresh = view.findViewById(R.id.order_smartRefresh);
        // The dialog receives this fragment as its listener; confirming calls comfireCancelOrder
        // with the id that was set last.
        cancelOrderDialog = new CancelOrderDialog(mContext, this);
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelOrderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        orderAdapter = new OrderAdapter();
        order_list.setAdapter(orderAdapter);
        order_list.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener, so returning from the payment or detail screens reloads
        // page 1.
        order_smartRefresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        order_smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Requests status "10" with an empty back filter, which is the reverse of the
                // refund list's "" and "1".
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "10", "", String.valueOf(page));
            }
        });
        order_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the success callback sees page > 1 and
                // treats the response as the next page.
                page++;
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "10", "", String.valueOf(page));
            }
        });
    }

    @Override
    public void getOrderListSuccess(String data) {
        // Both animations are stopped because the same callback answers refresh and load-more
        // requests.
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        AllOrderBean allOrder = gson.fromJson(data, AllOrderBean.class);
        if (allOrder.getCode() == 200) {
            if (allOrder.getData() != null) {
                // page == 1 separates a refresh from a load-more; null data leaves the current
                // rows untouched.
                CommonUtil.setListData(orderAdapter, page == 1, allOrder.getData(), 0, 20, Code.NO_ORDER);
            }
        } else {
            ToastUtils.showToast(allOrder.getMsg());
        }
    }

    @Override
    public void getOrderListFailed() {
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        ToastUtils.showToast("获取订单列表失败");
    }

    @Override
    public void deleteOrderSuccess(String data) {
        CommentResult result = gson.fromJson(data, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("取消成功");
            // autoRefresh resets the list to page 1, so the cancelled order disappears without any
            // local removal.
            order_smartRefresh.autoRefresh();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void deleteOrderFailed() {
        ToastUtils.showToast("取消订单失败");
    }

    /**
     * Required by OrderListView. Unpaid rows have no receive or remind buttons, so these four
     * callbacks are left empty.
     */
    @Override
    public void comfireReceiveSuccess(String data) {
    }

    @Override
    public void comfireReceiveFailed() {
    }

    @Override
    public void remindSendSuccess(String data) {
    }

    @Override
    public void remindSendFailed() {
    }

    /**
     * Called by the dialog after the user confirms. The server request is named deleteOrder, and
     * its result comes back through deleteOrderSuccess or deleteOrderFailed.
     */
    @Override
    public void comfireCancelOrder(String orderId) {
        mvpPresenter.deleteOrder(getActivity(), SharedPreferencesManager.getToken(), orderId);
    }

    public class OrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_order_list, new ArrayList<AllOrderBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllOrderBean.DataBean item) {
            TextView order_button_one = helper.itemView.findViewById(R.id.order_button_one);
            TextView order_button_two = helper.itemView.findViewById(R.id.order_button_two);
            TextView order_button_three = helper.itemView.findViewById(R.id.order_button_three);
            TextView order_state = helper.itemView.findViewById(R.id.order_state);
            TextView order_time = helper.itemView.findViewById(R.id.order_time);
            TextView order_commodity_title = helper.itemView.findViewById(R.id.order_commodity_title);
            TextView order_commodity_price = helper.itemView.findViewById(R.id.order_commodity_price);
            TextView order_num_total = helper.itemView.findViewById(R.id.order_num_total);
            CustomRoundAngleImageView order_commodity_img = helper.itemView.findViewById(R.id.order_commodity_img);

            ImageLoader.defaultWith(mContext, item.getImg(), order_commodity_img);
            order_commodity_title.setText(item.getName());
            order_time.setText(item.getAddtime());
            order_num_total.setText("共" + item.getProduct_num() + "件  合计：￥" + item.getPrice());
            order_commodity_price.setText(item.getPrice());
            // Every row in this list is unpaid, so the state text and colour are fixed and do not
            // depend on item.getStatus().
            order_state.setText("待付款");
            order_state.setTextColor(mContext.getResources().getColor(R.color.color_fe6333));
            order_button_one.setVisibility(View.VISIBLE);
            order_button_two.setVisibility(View.VISIBLE);
            // Set on every bind because rows are recycled from the shared layout.
            order_button_three.setVisibility(View.GONE);
            order_button_one.setText("取消订单");
            order_button_one.setTextColor(mContext.getResources().getColor(R.color.white));
            order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
            order_button_two.setText("立即付款");
            order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // Code.ORDER_TYPE_WAIT_PAY tells the detail screen which state to show. Both
                    // the id and the order number are sent as Strings.
                    intent.putExtra("type", Code.ORDER_TYPE_WAIT_PAY);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("orderNum", String.valueOf(item.getOrder_sn()));
                    mContext.startActivity(intent);
                }
            });
            order_button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrderDialog.show();
                    // The id is set right after show(). The dialog uses it only when confirmed, so
                    // it is always in place by the time the user taps.
                    cancelOrderDialog.setOrderId(String.valueOf(item.getId()));
                }
            });
            order_button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PayOrderActivity.class);
                    // The payment screen receives the order number (order_sn), not the numeric id
                    // that cancelling uses, and it receives the amount as a String.
                    intent.putExtra("orderId", item.getOrder_sn());
                    intent.putExtra("shouldPayPrice", String.valueOf(item.getPrice()));
                    startActivity(intent);
                }
            });
        }
    }
}

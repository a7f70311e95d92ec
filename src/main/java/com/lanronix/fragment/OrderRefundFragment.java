/*
 * Lists the user's orders that have a refund request, using pull-to-refresh and load-more paging.
 * Each time the fragment resumes, it triggers a refresh. That refresh resets the page to 1 and
 * asks the presenter for the list. The presenter's success or failure callback stops the refresh
 * animations and passes the parsed list to the adapter. Each row shows whether its refund is still
 * in progress or has completed, and tapping a row opens the refund detail screen.
 */
package com.lanronix.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.activity.OrderRefundActivity;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.AllOrderBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.presenter.OrderRefundPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.OrderRefundView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 退款订单：已申请退款（back 1 退款中、2 退款成功）的订单，点击查看退款详情
 */
public class OrderRefundFragment extends BaseMvpFragment<OrderRefundPresenter> implements OrderRefundView {

    /**
     * Bound in bindViews, so they are null until the view has been created.
     */
    RecyclerView order_list;
    SmartRefreshLayout order_smartRefresh;
    private OrderAdapter orderAdapter;
    /**
     * The next page to request. A refresh sets it to 1 and each load-more raises it by one.
     * getOrderRefundSuccess reads it to decide which flag to pass to the list helper.
     */
    int page = 1;
    private Gson gson = new Gson();

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must
     * remain.
     */
    public OrderRefundFragment() {
    }

    @Override
    protected OrderRefundPresenter createPresenter() {
        return new OrderRefundPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Reuses the all-orders layout, so the view ids in bindViews and in the row layout are
        // shared with the other order lists.
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }

    @Override
    protected void bindViews(View view) {
        order_list = view.findViewById(R.id.order_list);
        order_smartRefresh = view.findViewById(R.id.order_smartRefresh);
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
        // autoRefresh fires the OnRefreshListener registered in setListener. As a result, the list
        // goes back to page 1 every time the fragment becomes visible again.
        order_smartRefresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        // 参数依次为 status、back：不限状态，只要申请过退款的订单
        order_smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page here means the success callback sees page == 1 and treats the
                // response as a fresh list.
                page = 1;
                mvpPresenter.getOrderRefund(getActivity(), SharedPreferencesManager.getToken(), "", "1", String.valueOf(page));
            }
        });
        order_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, so the success callback sees a
                // page above 1 and treats the response as the next page.
                page++;
                mvpPresenter.getOrderRefund(getActivity(), SharedPreferencesManager.getToken(), "", "1", String.valueOf(page));
            }
        });
    }

    @Override
    public void getOrderRefundSuccess(String data) {
        // Both animations are stopped on every reply, because the same callback serves refresh and
        // load-more requests.
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        AllOrderBean allOrder = gson.fromJson(data, AllOrderBean.class);
        // A code of 200 means success. Any other code shows the server's own message, and the list
        // is left as it was.
        if (allOrder.getCode() == 200) {
            // If the data is null, nothing is handed to the adapter, so the rows already on screen
            // stay.
            if (allOrder.getData() != null) {
                // page == 1 is the flag that separates a refresh from a load-more. Code.NO_ORDER
                // selects the empty-state content.
                CommonUtil.setListData(orderAdapter, page == 1, allOrder.getData(), 0, 20, Code.NO_ORDER);
            }
        } else {
            ToastUtils.showToast(allOrder.getMsg());
        }
    }

    @Override
    public void getOrderRefundFailed() {
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        ToastUtils.showToast("获取订单列表失败");
    }

    /**
     * Renders each refund order with the shared order row layout. Only the first button is used,
     * as a disabled status badge.
     */
    public class OrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_order_list, new ArrayList<AllOrderBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final AllOrderBean.DataBean item) {
            TextView order_button_one = helper.itemView.findViewById(R.id.order_button_one);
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
            // Status 20 shows 待发货, 30 shows 待收货, and any other value, including unknown ones,
            // shows 交易成功.
            order_state.setText(item.getStatus() == 20 ? "待发货" : item.getStatus() == 30 ? "待收货" : "交易成功");
            // Rows are recycled, so the hidden buttons are set to GONE on every bind and not only
            // once.
            helper.itemView.findViewById(R.id.order_button_two).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.order_button_three).setVisibility(View.GONE);
            order_button_one.setVisibility(View.VISIBLE);
            // The button is disabled so that it acts as a label; the row's own click listener
            // handles taps.
            order_button_one.setEnabled(false);
            order_button_one.setTextColor(mContext.getResources().getColor(R.color.white));
            // Only back == 1 counts as a refund in progress. Any other back value, 2 or anything
            // else, is shown as 退款成功 with a grey background.
            if (item.getBack() == 1) {
                order_button_one.setText("退款中");
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));
            } else {
                order_button_one.setText("退款成功");
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
            }

            // The listener is rebuilt on every bind, so each recycled row opens the order it
            // currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderRefundActivity.class);
                    // The id is sent as a String and refundType as an int. OrderRefundActivity has
                    // to read them with the matching getters.
                    intent.putExtra("orderId", String.valueOf(item.getId()));
                    intent.putExtra("refundType", item.getBack());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

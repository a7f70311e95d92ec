/*
 * Shows a paged, pull-to-refresh list of orders awaiting shipment and lets the user apply for a
 * refund, cancel an order, remind the seller to ship, or open an order's detail screen. Refresh
 * and load-more gestures ask OrderListPresenter for a page, and the presenter answers through the
 * OrderListView callbacks, which parse the JSON with Gson and hand rows to the inner adapter. The
 * page counter is the state shared between the gesture listeners and those callbacks. Cancelling
 * goes through CancelOrderDialog, which calls back comfireCancelOrder, and a successful cancel or
 * any onResume reloads the list from page one.
 */
package com.lanronix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.activity.ApplyAfterSaleActivity;
import com.lanronix.activity.OrderDetailActivity;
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

public class WaitSendFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView, CancelOrderDialog.ComfireCancelOrderListener {


    /**
     * ButterKnife assigns these two fields in onCreateView and sets them back to null in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.order_list)
    RecyclerView order_list;
    @BindView(R.id.order_smartRefresh)
    SmartRefreshLayout order_smartRefresh;

    private OrderAdapter orderAdapter;

    Unbinder unbinder;
    /**
     * Holds the page most recently requested, starting at 1: refresh resets it to 1, load-more
     * increments it before sending, and both failure paths decrement it but never below 1.
     */
    int page = 1;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode stops the window from resizing when the soft keyboard opens, and because it is
        // set on the host activity's window it applies to that whole window, not only to this
        // fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super returns and must run before anything touches
        // order_list or order_smartRefresh; the returned Unbinder is kept so onDestroyView can
        // release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields and throws IllegalStateException if it is called a
        // second time for the same binding.
        unbinder.unbind();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }

    @Override
    protected void processLogic() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and fires the refresh listener from setListener, so
        // the list reloads from page 1 every time the fragment resumes.
        order_smartRefresh.autoRefresh();
    }

    CancelOrderDialog cancelOrderDialog;

    @Override
    protected void bindViews(View view) {
        // One dialog is built per view and shared by every row; the title bar is removed and the
        // window background made transparent so only the dialog's own layout is visible.
        cancelOrderDialog = new CancelOrderDialog(mContext, this);
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelOrderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The adapter starts with an empty list and is filled only through getOrderListSuccess.
        orderAdapter = new OrderAdapter();
        order_list.setAdapter(orderAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        order_list.setLayoutManager(manager);

    }

    @Override
    protected void setListener() {
        order_smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes getOrderListSuccess treat the reply as a
                // first page and pass true to setListData.
                page = 1;
                // The token comes from shared preferences on every request; the "20" and ""
                // arguments are the same for refresh and load-more, and only the page string
                // changes.
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "20", "", String.valueOf(page));
            }
        });
        order_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the response arrives and is rolled back when the
                // request fails or the reply is not 200, so the next load-more asks for that page
                // again.
                page++;
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "20", "", String.valueOf(page));

            }
        });
    }

    private Gson gson = new Gson();
    AllOrderBean allOrder;

    @Override
    public void getOrderListSuccess(String str) {
        // Both indicators are stopped whatever gesture started the request, so whichever one is
        // running ends.
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        allOrder = gson.fromJson(str, AllOrderBean.class);
        // Only a 200 code with non-null data touches the list; a 200 with null data leaves both
        // the list and the page counter as they are.
        if (allOrder.getCode() == 200) {
            if (allOrder.getData() != null) {
                // Example: after a refresh page is 1 and the flag is true; after two load-mores
                // page is 3 and the flag is false.
                if (page == 1) {
                    CommonUtil.setListData(orderAdapter, true, allOrder.getData(), 0, 20, Code.NO_ORDER);
                } else {
                    CommonUtil.setListData(orderAdapter, false, allOrder.getData(), 0, 20, Code.NO_ORDER);
                }
            }
        } else {
            // Example: a load-more that moved page from 2 to 3 and got a non-200 code sets it back
            // to 2; a failed first page stays at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(allOrder.getMsg());
        }


    }

    @Override
    public void getOrderListFailed() {
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        // Same rollback as for a non-200 reply: page 3 goes back to 2, page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showToast("获取订单列表失败");
    }

    CommentResult result;

    @Override
    public void deleteOrderSuccess(String str) {
        // The result field is shared by the delete and remind callbacks and holds whichever reply
        // was parsed last.
        result = gson.fromJson(str, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("取消成功");
            // autoRefresh fires onRefresh, which resets page to 1 and requests the first page
            // again.
            order_smartRefresh.autoRefresh();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void deleteOrderFailed() {
        ToastUtils.showToast("取消订单失败");
    }

    @Override
    public void remindSendSuccess(String str) {
        result = gson.fromJson(str, CommentResult.class);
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

    /**
     * Both confirm-receive callbacks do nothing because no row in this list offers a receive
     * action.
     */
    @Override
    public void comfireReceiveSuccess(String str) {

    }

    @Override
    public void comfireReceiveFailed() {

    }

    @Override
    public void comfireCancelOrder(String orderId) {
        // Called by CancelOrderDialog with the id the row stored via setOrderId; the reply arrives
        // in deleteOrderSuccess or deleteOrderFailed.
        mvpPresenter.deleteOrder(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(orderId));
    }


    /**
     * Non-static inner class, so each row can reach the fragment's presenter, shared dialog and
     * startActivity.
     */
    public class OrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_order_list, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AllOrderBean.DataBean item) {
            // The three buttons are final so the click listeners below can read the label they
            // show at click time.
            final TextView order_button_one = helper.itemView.findViewById(R.id.order_button_one);
            final TextView order_button_two = helper.itemView.findViewById(R.id.order_button_two);
            final TextView order_button_three = helper.itemView.findViewById(R.id.order_button_three);
            TextView order_state = helper.itemView.findViewById(R.id.order_state);
            TextView order_time = helper.itemView.findViewById(R.id.order_time);
            TextView order_commodity_title = helper.itemView.findViewById(R.id.order_commodity_title);
            TextView order_commodity_earn = helper.itemView.findViewById(R.id.order_commodity_earn);
            TextView order_commodity_price = helper.itemView.findViewById(R.id.order_commodity_price);
            TextView order_num_total = helper.itemView.findViewById(R.id.order_num_total);
            CustomRoundAngleImageView order_commodity_img = helper.itemView.findViewById(R.id.order_commodity_img);
            ImageLoader.defaultWith(mContext, item.getImg(), order_commodity_img);
            order_commodity_title.setText(item.getName());
            order_time.setText(item.getAddtime());
            order_num_total.setText("共" + item.getProduct_num() + "件  合计：￥" + item.getPrice());
            // back picks the row state: 0 awaiting shipment with action buttons, 1 refund in
            // progress and 2 refund done, both with only a disabled button one; any other value
            // leaves the recycled row's previous state.
            if (item.getBack() == 0) {
                order_state.setText("待发货");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_fdb72f));
                order_button_one.setVisibility(View.VISIBLE);
                // recycled rows may have been disabled by a refund state
                order_button_one.setEnabled(true);
                order_button_two.setVisibility(View.GONE);
                order_button_three.setVisibility(View.VISIBLE);
                order_button_two.setText("取消订单");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                order_button_three.setText("提醒发货");
                order_button_three.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fdb72f_button));
                // is_vip 0 shows button one as the refund-application button and 1 hides it.
                if (item.is_vip == 0) {
                    order_button_one.setText("申请退款");
                    order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                } else if (item.is_vip == 1) {
                    order_button_one.setVisibility(View.GONE);
                }
            } else if (item.getBack() == 1) {
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_fdb72f));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.GONE);
                order_button_three.setVisibility(View.GONE);
                order_button_one.setText("退款中");
                // Disabled so the refund-in-progress label cannot be tapped.
                order_button_one.setEnabled(false);
                order_button_one.setTextColor(getResources().getColor(R.color.white));
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));
            } else if (item.getBack() == 2) {
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_fdb72f));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.GONE);
                order_button_three.setVisibility(View.GONE);
                order_button_one.setText("退款成功");
                order_button_one.setEnabled(false);
                order_button_one.setTextColor(getResources().getColor(R.color.white));
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
            }

            // Listeners are set on every bind, not once per holder, so a recycled row's clicks
            // always use the item currently bound to it.
            order_button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action is chosen by label text, so only the label set for back 0 with
                    // is_vip 0 opens the after-sale screen; the refund-state labels do nothing.
                    if (order_button_one.getText().toString().equals("申请退款")) {
                        Intent intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                        // id and price are passed with the bean's own types, unlike the detail
                        // screen, which gets strings.
                        intent.putExtra("id", item.getId());
                        intent.putExtra("price", item.getPrice());
                        startActivity(intent);
                    }
                }
            });
            order_button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden for an order awaiting shipment: a paid order is not
                    // cancelled, its refund goes through button one.
                    if (order_button_two.getText().toString().equals("取消订单")) {
                        cancelOrderDialog.show();
                        // The id is stored on the shared dialog, and its confirm comes back
                        // through comfireCancelOrder.
                        cancelOrderDialog.setOrderId(String.valueOf(item.getId()));
                    }
                }
            });
            order_button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_three.getText().toString().equals("提醒发货")) {

                        // The reply is handled in remindSendSuccess or remindSendFailed, and the
                        // list is not reloaded afterwards.
                        mvpPresenter.remindSend(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));


                    }
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // The detail screen gets the wait-to-send type tag plus the order id and order
                    // number, both converted to strings.
                    intent.putExtra("type", Code.ORDER_TYPE_WAIT_SEND);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("orderNum", String.valueOf(item.getOrder_sn()));
                    mContext.startActivity(intent);
                }
            });


        }

    }
}

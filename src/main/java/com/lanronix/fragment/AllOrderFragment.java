/*
 * Shows the user's orders in a pull-to-refresh RecyclerView and turns each row's buttons into
 * presenter calls, dialogs or new screens. Each resume calls autoRefresh, which runs the refresh
 * listener; that resets page to 1 and asks OrderListPresenter for the list. Load-more advances
 * page first. The reply arrives in getOrderListSuccess or getOrderListFailed, which read page to
 * pick first-page or later-page handling, or to step it back. Confirm-receipt and cancel replies
 * call autoRefresh again, so the list reloads from page 1 after a status change.
 */
package com.lanronix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.lanronix.activity.PayOrderActivity;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.AllOrderBean;
import com.lanronix.bean.CommentResult;
import com.lanronix.code.Code;
import com.lanronix.customview.CancelOrderDialog;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.customview.WuliuInfomationDialog;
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
 * Serves as the presenter's OrderListView and as the cancel dialog's listener, which hands the
 * chosen order id back to comfireCancelOrder.
 */
public class AllOrderFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView, CancelOrderDialog.ComfireCancelOrderListener {


    /**
     * Filled by ButterKnife in onCreateView and cleared in onDestroyView; both ids must exist in
     * fragment_all_order.
     */
    @BindView(R.id.order_list)
    RecyclerView order_list;
    @BindView(R.id.order_smartRefresh)
    SmartRefreshLayout order_smartRefresh;

    private OrderAdapter orderAdapter;

    /**
     * Created once in bindViews and reused by every row that shows logistics.
     */
    WuliuInfomationDialog wuliuInfomationDialog;

    Unbinder unbinder;

    /**
     * One-based page number shared by the refresh and load-more listeners and the list callbacks.
     */
    int page = 1;
    CancelOrderDialog cancelOrderDialog;
    private Gson gson = new Gson();
    AllOrderBean allOrder;
    /**
     * Holds the last parsed reply; the confirm, cancel and remind handlers each overwrite it.
     */
    CommentResult result;

    public AllOrderFragment() {
    }


    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window pans instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup rootView) {
        // attachToRoot is false, so the returned view is not added to rootView here.
        return inflater.inflate(R.layout.fragment_all_order, rootView, false);
    }

    @Override
    protected void bindViews(View view) {
        // Passing this as listener makes a confirmed cancel reach comfireCancelOrder.
        cancelOrderDialog = new CancelOrderDialog(mContext, this);
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelOrderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//解决圆角边框边缘出现黑边
        // The adapter starts with an empty list; rows arrive through CommonUtil.setListData.
        orderAdapter = new OrderAdapter();
        order_list.setAdapter(orderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//给RecyclerView设置布局管理器
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);                  //设置滚动方向
        order_list.setLayoutManager(linearLayoutManager);
        wuliuInfomationDialog = new WuliuInfomationDialog(mContext);
        wuliuInfomationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wuliuInfomationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the pay, detail or refund screens, reloads page 1.
        order_smartRefresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        order_smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // page is reset before the call, so getOrderListSuccess treats the reply as the
                // first page.
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "", "", String.valueOf(page));
            }
        });

        order_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, and the success handler reads it to decide
                // whether to append; a failed request or a non-200 reply rolls it back.
                page++;
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "", "", String.valueOf(page));
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void getOrderListSuccess(String result) {
        // Both indicators are stopped, since this handler serves refresh and load-more alike.
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();

        allOrder = gson.fromJson(result, AllOrderBean.class);
        // Only code 200 fills the list; any other code shows the server's msg.
        if (allOrder.getCode() == 200) {
            // When data is null the adapter is not touched.
            if (allOrder.getData() != null) {
                if (page == 1) {
                    // The second argument is true only for page 1 and false for every later page.
                    CommonUtil.setListData(orderAdapter, true, allOrder.getData(), 0, 20, Code.NO_ORDER);
                } else {
                    CommonUtil.setListData(orderAdapter, false, allOrder.getData(), 0, 20, Code.NO_ORDER);

                }
            }
        } else {
            // Load-more has already advanced page, so it is stepped back: page 2 becomes 3, a
            // failure returns it to 2, and the next load-more asks for 3 again.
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
        // Same rollback as for a non-200 reply; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        ToastUtils.showToast("获取订单列表失败");
    }

    @Override
    public void comfireReceiveSuccess(String result) {
        this.result = gson.fromJson(result, CommentResult.class);
        if (this.result.getCode() == 200) {
            ToastUtils.showToast("已确认收货");
            // A confirmed receipt changes the order's status, so the list reloads from page 1.
            order_smartRefresh.autoRefresh();
        } else {
            ToastUtils.showToast(this.result.getMsg());
        }
    }

    @Override
    public void comfireReceiveFailed() {
        ToastUtils.showToast("确认收货失败");
    }

    @Override
    public void deleteOrderSuccess(String result) {
        this.result = gson.fromJson(result, CommentResult.class);
        if (this.result.getCode() == 200) {
            ToastUtils.showToast("取消成功");
            // After a cancel the list reloads so the row shows its new status.
            order_smartRefresh.autoRefresh();
        } else {
            ToastUtils.showToast(this.result.getMsg());
        }
    }

    @Override
    public void deleteOrderFailed() {
        ToastUtils.showToast("取消订单失败");
    }

    @Override
    public void remindSendSuccess(String result) {
        this.result = gson.fromJson(result, CommentResult.class);
        if (this.result.getCode() == 200) {
            // A reminder changes no status, so the list is not reloaded.
            ToastUtils.showToast("已提醒商家");
        } else {
            ToastUtils.showToast(this.result.getMsg());
        }
    }

    @Override
    public void remindSendFailed() {
        ToastUtils.showToast("提醒商家发货失败");
    }


    /**
     * Inner class so rows can reach mvpPresenter, the two dialogs and startActivity of the
     * fragment.
     */
    public class OrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_order_list, new ArrayList<AllOrderBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, AllOrderBean.DataBean item) {
            TextView order_button_one = helper.itemView.findViewById(R.id.order_button_one);
            TextView order_button_two = helper.itemView.findViewById(R.id.order_button_two);
            TextView order_button_three = helper.itemView.findViewById(R.id.order_button_three);
            TextView order_state = helper.itemView.findViewById(R.id.order_state);
            TextView order_time = helper.itemView.findViewById(R.id.order_time);
            TextView order_commodity_title = helper.itemView.findViewById(R.id.order_commodity_title);
            TextView order_commodity_earn = helper.itemView.findViewById(R.id.order_commodity_earn);
            TextView order_commodity_price = helper.itemView.findViewById(R.id.order_commodity_price);
            TextView order_num_total = helper.itemView.findViewById(R.id.order_num_total);
            CustomRoundAngleImageView order_commodity_img = helper.itemView.findViewById(R.id.order_commodity_img);

            ImageLoader.defaultWith(mContext,item.getImg(),order_commodity_img);
            order_commodity_title.setText(item.getName());
            order_time.setText(item.getAddtime());
            // For example, product_num 2 and price 30 give "共2件  合计：￥30".
            order_num_total.setText("共" + item.getProduct_num() + "件  合计：￥" + item.getPrice());
            order_commodity_price.setText(item.getPrice());
            // 复用的条目可能被退款状态禁用过
            order_button_one.setEnabled(true);

            // Status 0 is shown as cancelled, 10 as awaiting payment, 20 as awaiting shipment, 30
            // as awaiting receipt, 40 and 50 as completed; only 10, 20, 30 and 50 show buttons.
            if (item.getStatus() == 0) {
                order_state.setText("已取消");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_898989));
                order_button_three.setVisibility(View.GONE);
                order_button_two.setVisibility(View.GONE);
                order_button_one.setVisibility(View.GONE);
            } else if (item.getStatus() == 10) {
                order_state.setText("待付款");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_fe6333));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_three.setVisibility(View.GONE);
                order_button_one.setTextColor(mContext.getResources().getColor(R.color.white));
                // Button one cancels here and button two pays; both actions are matched by this
                // text in the listeners.
                order_button_one.setText("取消订单");
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                order_button_two.setText("立即付款");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));

            } else if (item.getStatus() == 20) {
                order_state.setText("待发货");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_fdb72f));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.GONE);
                order_button_three.setVisibility(View.VISIBLE);
                // is_vip 0 shows a refund button; is_vip 1 hides button one.
                if (item.is_vip == 0) {
                    order_button_one.setText("申请退款");
                    order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                } else if (item.is_vip == 1) {
                    order_button_one.setVisibility(View.GONE);
                }
                // Button two stays hidden for this status; its text is set anyway.
                order_button_two.setText("取消订单");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                order_button_three.setText("提醒发货");
                order_button_three.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fdb72f_button));

            } else if (item.getStatus() == 30) {
                order_state.setText("待收货");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_4eadf1));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_three.setVisibility(View.VISIBLE);
                if (item.is_vip == 0) {
                    order_button_one.setText("申请退款");
                    order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                } else if (item.is_vip == 1) {
                    order_button_one.setVisibility(View.GONE);
                }
                // Button three confirms receipt and button two opens the logistics dialog.
                order_button_three.setText("确认收货");
                order_button_three.setBackground(mContext.getResources().getDrawable(R.drawable.circle_ff5dcb4e_button));
                order_button_two.setText("查看物流");
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));

            } else if (item.getStatus() == 40) {
                order_state.setText("交易成功");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_4ec051));
                order_button_three.setVisibility(View.GONE);
                order_button_two.setVisibility(View.GONE);
                order_button_one.setVisibility(View.GONE);

            } else if (item.getStatus() == 50) {
                order_state.setText("交易成功");
                order_state.setTextColor(mContext.getResources().getColor(R.color.color_4ec051));
                order_button_one.setVisibility(View.VISIBLE);
                order_button_two.setVisibility(View.VISIBLE);
                order_button_three.setVisibility(View.GONE);
                order_button_one.setText("申请退款");
                order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
                order_button_two.setText("再次购买");
                // This call on button one, not button two, replaces the grey set a few lines up,
                // so its text ends white.
                order_button_one.setTextColor(mContext.getResources().getColor(R.color.white));
                order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_ff5dcb4e_button));

            }

            if (item.getBack() != 0) {//是否退货 0未退货 1申请退货 2退货成功
                // A refund state overrides the status layout: only button one stays, disabled, so
                // its click listener does not fire.
                if (item.getBack() == 1) {
                    order_button_one.setVisibility(View.VISIBLE);
                    order_button_two.setVisibility(View.GONE);
                    order_button_three.setVisibility(View.GONE);
                    order_button_one.setText("退款中");
                    order_button_one.setEnabled(false);
                    order_button_one.setTextColor(getResources().getColor(R.color.white));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));
                } else if (item.getBack() == 2) {
                    order_button_one.setVisibility(View.VISIBLE);
                    order_button_two.setVisibility(View.GONE);
                    order_button_three.setVisibility(View.GONE);
                    order_button_one.setText("退款成功");
                    order_button_one.setEnabled(false);
                    order_button_one.setTextColor(getResources().getColor(R.color.white));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                }
            }
            // Tapping the row opens the detail screen with the id and order number as strings.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("orderNum", String.valueOf(item.getOrder_sn()));
                    mContext.startActivity(intent);
                }
            });

            // Listeners are set on each bind, replacing the previous row's; the text compared must
            // match the text set above.
            order_button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_two.getText().toString().equals("查看物流")) {//待收货
                        wuliuInfomationDialog.show();
                        wuliuInfomationDialog.setData(item.getKuaidi_name(), item.getKuaidi_num());
                    } else if (order_button_two.getText().toString().equals("取消订单")) {//待付款
                        cancelOrderDialog.show();
                        cancelOrderDialog.setOrderId(String.valueOf(item.getId()));
                    } else if (order_button_two.getText().toString().equals("再次购买")) {//交易完成
                    } else if (order_button_two.getText().toString().equals("立即付款")) {
                        Intent i = new Intent();
                        i.setClass(mContext, PayOrderActivity.class);
                        // The pay screen gets order_sn as orderId and the price as a string.
                        i.putExtra("orderId", item.getOrder_sn());
                        i.putExtra("shouldPayPrice", String.valueOf(item.getPrice()));
                        startActivity(i);
                    } else if (order_button_two.getText().toString().equals("确认收货")) {
                        mvpPresenter.comfireReceived(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));
                    }
                }
            });

            // Replies arrive in remindSendSuccess or comfireReceiveSuccess.
            order_button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_three.getText().toString().equals("提醒发货")) {
                        mvpPresenter.remindSend(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));
                    } else if (order_button_three.getText().toString().equals("确认收货")) {
                        mvpPresenter.comfireReceived(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));
                    }
                }
            });

            order_button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_one.getText().toString().equals("申请退款")) {
                        Intent intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                        // id is put without String.valueOf, so the extra keeps getId's own type.
                        intent.putExtra("id", item.getId());
                        intent.putExtra("price", item.getPrice());

                        startActivity(intent);
                    } else if (order_button_one.getText().toString().equals("查看物流")) {
                        wuliuInfomationDialog.show();
                        wuliuInfomationDialog.setData(item.getKuaidi_name(), item.getKuaidi_num());
                    } else if (order_button_one.getText().toString().equals("取消订单")) {//待付款
                        cancelOrderDialog.show();
                        cancelOrderDialog.setOrderId(String.valueOf(item.getId()));
                    }
                }
            });

        }

    }


    /**
     * Called by the cancel dialog; the reply reaches deleteOrderSuccess, which reloads the list on
     * code 200.
     */
    @Override
    public void comfireCancelOrder(String orderId) {
        mvpPresenter.deleteOrder(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(orderId));
    }
}

/*
 * Shows a paged, pull-to-refresh list of orders fetched through OrderListPresenter, with row
 * buttons for confirming receipt, viewing courier details and requesting a refund. The refresh and
 * load-more listeners ask the presenter for a page. The presenter's calls into the OrderListView
 * methods parse the JSON reply and either feed the adapter or roll the page back. The page field
 * is state shared between the listeners and those callbacks, which read it to decide between
 * first-page and later-page data. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView, and onResume triggers a refresh each time the fragment returns.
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

public class WaitReceiveFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView {


    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.order_list)
    RecyclerView order_list;
    @BindView(R.id.order_smartRefresh)
    SmartRefreshLayout order_smartRefresh;
    /**
     * Current page, starting at 1: reset to 1 on refresh, advanced on load-more, and read by
     * getOrderListSuccess to tell first-page data from appended data.
     */
    int page = 1;
    private OrderAdapter orderAdapter;
    private Gson gson = new Gson();
    /**
     * Last parsed list reply, overwritten on every successful response.
     */
    AllOrderBean allOrder;


    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    public WaitReceiveFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the window from resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it looks up order_list and
        // order_smartRefresh inside the returned view; a missing id makes the binding throw.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set in onCreateView; a second unbind throws, as the binding
        // class shows.
        unbinder.unbind();
    }
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate( R.layout.fragment_all_order ,container,false);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in setListener, so each resume resets page to
        // 1 and reloads the list.
        order_smartRefresh.autoRefresh();

    }

    @Override
    protected void bindViews(View view) {
        // The adapter starts with an empty list; rows arrive later through CommonUtil.setListData.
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so getOrderListSuccess treats its
                // reply as first-page data.
                page = 1;
                // The token is read at each request rather than cached; apart from the page, the
                // arguments match the load-more request.
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "30", "", String.valueOf(page));
            }
        });
        order_smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and is rolled back when the request
                // fails or the reply is not 200, so after a failed load-more the next one asks for
                // the same page again.
                page++;
                mvpPresenter.getOrderList(getActivity(), SharedPreferencesManager.getToken(), "30", "", String.valueOf(page));

            }
        });

    }

    @Override
    public void getOrderListSuccess(String msg) {
        // Both spinners are stopped whichever gesture started the request, since one callback
        // serves both refresh and load-more.
        order_smartRefresh.finishRefresh();
        order_smartRefresh.finishLoadMore();
        allOrder = gson.fromJson(msg, AllOrderBean.class);
        // Example: a load-more from page 2 sets page to 3, then a non-200 reply steps it back to 2
        // and shows the server message. With code 200 but null data nothing is shown and page
        // stays advanced.
        if (allOrder.getCode() == 200) {
            if (allOrder.getData() != null) {
                if (page == 1) {
                    // Page 1 passes true and later pages pass false, so setListData can handle a
                    // refresh and a load-more differently.
                    CommonUtil.setListData(orderAdapter, true, allOrder.getData(), 0, 20, Code.NO_ORDER);
                } else {
                    CommonUtil.setListData(orderAdapter, false, allOrder.getData(), 0, 20, Code.NO_ORDER);
                }
            }

        } else {
            // The page > 1 guard keeps a failed first-page refresh from dropping page to 0.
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
        // Same rollback as for a non-200 reply; page never goes below 1 here.
        if (page > 1) {
            page--;
        }
        ToastUtils.showToast("获取订单列表失败");
    }

    @Override
    public void deleteOrderSuccess(String msg) {

    }

    @Override
    public void deleteOrderFailed() {

    }

    @Override
    public void remindSendSuccess(String msg) {

    }

    @Override
    public void remindSendFailed() {

    }

    @Override
    public void comfireReceiveSuccess(String msg) {
        CommentResult result = gson.fromJson(msg,CommentResult.class);
        if(result.getCode()==200){
            // A confirmed receipt triggers a full refresh from page 1 instead of editing the row
            // in place.
            order_smartRefresh.autoRefresh();
        }else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void comfireReceiveFailed() {

    }

    /**
     * Binds one order per row using item_order_list; it is an inner class so its click handlers
     * can reach mvpPresenter and the fragment's startActivity.
     */
    public class OrderAdapter extends BaseQuickAdapter<AllOrderBean.DataBean, BaseViewHolder> {
        public OrderAdapter() {
            super(R.layout.item_order_list, new ArrayList<AllOrderBean.DataBean>());

        }

        @Override
        protected void convert(final BaseViewHolder helper, final AllOrderBean.DataBean item) {
            // Each button's visibility, text, style and enabled state is set on every bind,
            // because rows are recycled and would otherwise keep another order's state.
            final TextView order_button_two = helper.itemView.findViewById(R.id.order_button_two);
            final TextView order_button_three = helper.itemView.findViewById(R.id.order_button_three);
            final TextView order_button_one = helper.itemView.findViewById(R.id.order_button_one);

            TextView orderState = helper.itemView.findViewById(R.id.order_state);
            TextView orderTime = helper.itemView.findViewById(R.id.order_time);
            TextView commodityTitle = helper.itemView.findViewById(R.id.order_commodity_title);
            TextView commodityEarn = helper.itemView.findViewById(R.id.order_commodity_earn);
            TextView commodityPrice = helper.itemView.findViewById(R.id.order_commodity_price);
            TextView numTotal = helper.itemView.findViewById(R.id.order_num_total);
            CustomRoundAngleImageView commodityImg =
                    helper.itemView.findViewById(R.id.order_commodity_img);
            ImageLoader.defaultWith(mContext, item.getImg(), commodityImg);

            commodityTitle.setText(item.getName());
            orderTime.setText(item.getAddtime());
            numTotal.setText("共" + item.getProduct_num() + "件  合计：￥" + item.getPrice());
            orderState.setText("待收货");
            orderState.setTextColor(mContext.getResources().getColor(R.color.color_4eadf1));
            // Only status 40 hides the confirm button; 30 and any other value show it.
            if (item.getStatus() == 30) {
                order_button_three.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 40) {
                order_button_three.setVisibility(View.GONE);
            } else {
                order_button_three.setVisibility(View.VISIBLE);
            }
            order_button_two.setVisibility(View.VISIBLE);
            order_button_one.setVisibility(View.VISIBLE);
            // Recycled views may still be disabled from a refund item
            order_button_one.setEnabled(true);

            order_button_three.setText("确认收货");
            order_button_three.setBackground(mContext.getResources().getDrawable(R.drawable.circle_ff5dcb4e_button));
            order_button_two.setText("查看物流");
            order_button_two.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));

            // is_vip 1 hides the refund button, but a back value of 1 or 2 below makes it visible
            // again.
            if (item.is_vip == 0) {
                order_button_one.setText("申请退款");
                order_button_one.setTextColor(mContext.getResources().getColor(R.color.color_999));
                order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.ff999_circle_bg_line));
            } else if (item.is_vip == 1) {
                order_button_one.setVisibility(View.GONE);

            }

            // A back value of 1 or 2 overrides the setup above: only button one remains, disabled,
            // showing the refund state. Any other non-zero value leaves the earlier setup as it
            // is.
            if (item.getBack() != 0) {
                if (item.getBack() == 1) {
                    //按钮正在退款的时候
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_4eadf1));
                    order_button_one.setVisibility(View.VISIBLE);
                    order_button_three.setVisibility(View.GONE);
                    order_button_two.setVisibility(View.GONE);
                    order_button_one.setText("退款中");
                    order_button_one.setEnabled(false);
                    order_button_one.setTextColor(getResources().getColor(R.color.white));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_fe63333_button));

                } else if (item.getBack() == 2) {
                    //按钮退款成功的时候
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_4eadf1));
                    order_button_one.setVisibility(View.VISIBLE);
                    order_button_three.setVisibility(View.GONE);
                    order_button_two.setVisibility(View.GONE);
                    order_button_one.setText("退款成功");
                    order_button_one.setEnabled(false);
                    order_button_one.setTextColor(getResources().getColor(R.color.white));
                    order_button_one.setBackground(mContext.getResources().getDrawable(R.drawable.circle_c5c5c5_button));
                }
            }

            // The detail screen receives the id and order number as strings, together with the
            // wait-receive type code.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("type", Code.ORDER_TYPE_WAIT_RECEIVE);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("orderNum", String.valueOf(item.getOrder_sn()));
                    mContext.startActivity(intent);
                }
            });
            order_button_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button handler checks its current label, so an action runs only when
                    // the row was bound in the matching state.
                    if (order_button_three.getText().toString().equals("确认收货")) {
                        mvpPresenter.comfireReceived(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));
                    }
                }
            });
            order_button_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_one.getText().toString().equals("申请退款")) {
                        Intent intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                        // Unlike in the detail intent, id and price are put with their bean types
                        // rather than converted to strings.
                        intent.putExtra("id", item.getId());
                        intent.putExtra("price", item.getPrice());
                        startActivity(intent);
                    }
                }
            });
            order_button_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order_button_two.getText().toString().equals("查看物流")) {
                        // setData runs after show and passes the courier name and tracking number
                        // from the row's order.
                        WuliuInfomationDialog dialog = new WuliuInfomationDialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        dialog.setData(item.getKuaidi_name(), item.getKuaidi_num());
                    }

                }
            });

        }
    }

}

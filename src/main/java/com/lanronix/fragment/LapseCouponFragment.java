/*
 * Shows the user's lapsed coupons in a vertical list. processLogic asks the presenter for the
 * coupon list, and the presenter answers through getCouponListSuccess or getCouponListFailed. A
 * response with code 200 and non-null data is handed to CommonUtil.setListData together with the
 * adapter, while any other code shows the server's message as a toast. OrderAdapter turns each
 * CouponBean.DataBean into a row with its title, amount and validity period.
 */
package com.lanronix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.CouponBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.MyCouponPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MineCouponVew;

import java.util.ArrayList;

public class LapseCouponFragment extends BaseMvpFragment<MyCouponPresenter> implements MineCouponVew {
    @BindView(R.id.coupon_list)
    RecyclerView coupon_list;


    /**
     * One parser is reused for every response.
     */
    private Gson gson = new Gson();

    /**
     * Holds the most recently parsed response and is replaced on each success callback.
     */
    private CouponBean lapseCoupon;
    private OrderAdapter orderAdapter;
    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter(this);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets the host activity's window, so the pan mode applies to the whole screen and
        // not just this fragment.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base class has built the view, since the @BindView field is looked up
        // inside it.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    protected void bindViews(View view) {
        // The adapter starts empty and is filled only when a response arrives.
        orderAdapter = new OrderAdapter();
        coupon_list.setAdapter(orderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coupon_list.setLayoutManager(layoutManager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Sends the stored token with the fixed arguments "" and "2"; the result comes back
        // asynchronously through the callbacks below.
        mvpPresenter.myCouponList(getActivity(),SharedPreferencesManager.getToken(),"","2");
    }
    @Override
    public void getCouponListSuccess(String json) {
        lapseCoupon = gson.fromJson(json,CouponBean.class);
        // A 200 code with null data leaves the list untouched and shows nothing.
        if(lapseCoupon.getCode()==200){
            if(lapseCoupon.getData()!=null){
                CommonUtil.setListData(orderAdapter,true,lapseCoupon.getData(),0,20,Code.NO_YOUHUI);
            }
        }else{
            ToastUtils.showToast(lapseCoupon.getMsg());
        }
    }

    @Override
    public void getCouponListFailed() {
        ToastUtils.showToast("获取失效优惠券失败");
    }
    public class OrderAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {
        public OrderAdapter() {
            // Starts with an empty list; rows come only from later data.
            super(R.layout.item_lapse_coupon,new ArrayList());
        }
        @Override
        protected void convert(BaseViewHolder helper, final CouponBean.DataBean item) {
            TextView lapse_coupon_price = helper.itemView.findViewById(R.id.lapse_coupon_price);
            TextView lapse_coupon_name = helper.itemView.findViewById(R.id.lapse_coupon_name);
            TextView lapse_coupon_time = helper.itemView.findViewById(R.id.lapse_coupon_time);
            View first_zhanwei = helper.itemView.findViewById(R.id.first_zhanwei);
            lapse_coupon_name.setText(item.getTitle());
            // Whole amounts are shown without decimals: "15.00" contains ".00", parses to 15.0 and
            // is cast to 15, while "15.50" is shown as received.
            if(item.getAmount().contains(".00")){
                lapse_coupon_price.setText((int)Double.parseDouble(item.getAmount()) + "");
            }else{
                lapse_coupon_price.setText(item.getAmount());
            }
            // Both dates are shown as the strings received, joined into one validity line.
            lapse_coupon_time.setText("有效期:"+item.getStar_time()+"至"+item.getEnd_time());
            // The spacer appears only on the first row. The else branch is needed because recycled
            // holders keep the visibility set for an earlier row.
            if(helper.getLayoutPosition()==0){
                first_zhanwei.setVisibility(View.VISIBLE);
            }else{
                first_zhanwei.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Builds an order confirmation screen from the shopping cart passed in the intent. It totals the
 * selected items, lists them, loads the default delivery address and submits the order through
 * CommitOrderPresenter. The presenter answers through the CommitOrderView callbacks, which parse
 * the JSON replies with Gson, update the address fields or open PayOrderActivity. Address and
 * coupon choices come back through onActivityResult and overwrite the receive and coupon fields
 * that onViewClicked reads when the order is sent. Two broadcast receivers registered in onStart
 * either close the screen or reload the default address.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.AllAddressBean;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.CommitDataBean;
import com.lanronix.bean.DefaultAddressBean;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.presenter.CommitOrderPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CommitOrderView;

import java.util.ArrayList;
import java.util.List;

public class CommitOrderActivity extends BaseMvpActivity<CommitOrderPresenter> implements CommitOrderView {
    @BindView(R.id.commit_order_titleBar)
    EasyTitleBar commit_order_titleBar;
    @BindView(R.id.pay_commodity_list)
    RecyclerView pay_commodity_list;
    @BindView(R.id.choose_address)
    LinearLayout choose_address;
    @BindView(R.id.already_choose_address)
    LinearLayout already_choose_address;
    @BindView(R.id.order_commodity_total_price)
    TextView order_commodity_total_price;
    @BindView(R.id.order_commodity_yunfei)
    TextView order_commodity_yunfei;
    @BindView(R.id.order_commodity_coupon_text)
    TextView order_commodity_coupon_text;
    @BindView(R.id.order_leave_message)
    EditText order_leave_message;
    @BindView(R.id.should_pay_total_price)
    TextView should_pay_total_price;
    @BindView(R.id.receive_name_phone)
    TextView receive_name_phone;
    @BindView(R.id.receive_address)
    TextView receive_address;
    @BindView(R.id.order_commodity_coupon)
    LinearLayout order_commodity_coupon;
    CommodityAdapter adapter;
    private ShoppingCarBean selectShoppingCar;
    /**
     * Each request code is paired with the result code that the target screen returns, and
     * onActivityResult acts only when both values match. couponResultCode is read from
     * MyCouponActivity so that both sides use the same value.
     */
    public final int addressRequestCode = 101;
    public final int addressResultCode = 102;
    public final int couponRequestCode = 103;
    public final int couponResultCode = MyCouponActivity.SELECT_COUPON_RESULT;
    /**
     * The same Intent object is reused for every launch from this screen, so extras put on it for
     * one target are still on it when the next target starts.
     */
    Intent intent = new Intent();
    private double totalYunfei = 0.0; //选择产品的运费
    private double totalPrice = 0.0; //选择产品的总价格
    private double shouldPayPrice = 0.0; //应支付的费用 = totalPrice + totalYunfei
    private double totalOriginalPrice = 0.0;//选择产品的总原价 = price_y + postage
    /**
     * Only items of type 2 add to this total, which is handed to MyCouponActivity when a coupon is
     * picked.
     */
    private double totalCouponPrice = 0.0;//可用优惠券商品的总价格
    private DefaultAddressBean defaultAddress;
    List<ShoppingCarBean.DataBean> selectData;
    private Gson gson = new Gson();
    /**
     * Set when at least one selected item is of type 2, and decides whether the coupon row is
     * shown at all.
     */
    private boolean containCouponCommodity = false;
    /**
     * An empty string means no coupon is chosen. onViewClicked and commitOrderSuccess check for
     * exactly "" before they subtract selectCouponPrice.
     */
    private String selectCouponId = "";
    private String selectCouponPrice = "";
    /**
     * These start empty and are sent unchanged if neither the default address nor a picked address
     * ever fills them.
     */
    private String receiveName = "";
    private String receivePhone = "";
    private String receiveAddress = "";
    AddressReceiver mAddress;
    FinshReceiver mFinsh;

    @Override
    protected CommitOrderPresenter createPresenter() {
        return new CommitOrderPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        //获取传递的商品
        selectShoppingCar = (ShoppingCarBean) getIntent().getSerializableExtra("selectShoppingCar");
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The address request starts before the totals are computed. Its reply arrives later in
        // getDefaultAddressSuccess or getDefaultAddressFailed.
        mvpPresenter.getDetailAddress(this, SharedPreferencesManager.getToken());
        selectData = new ArrayList<>();
        if (selectShoppingCar != null && selectShoppingCar.getData() != null) {
            // Only items with isSelect set count toward the totals. For example, one item with
            // price "10.50", price_y "12", postage "5" and num 2 gives totalPrice 21.0,
            // totalYunfei 10.0 and totalOriginalPrice 24.0.
            for (int i = 0; i < selectShoppingCar.getData().size(); i++) {
                if (selectShoppingCar.getData().get(i).isSelect()) {
                    //累加当前所选订单的运费
                    totalYunfei += Double.parseDouble(selectShoppingCar.getData().get(i).getPostage()) * selectShoppingCar.getData().get(i).getNum();
                    //累加选择订单的总价格
                    totalPrice += Double.parseDouble(selectShoppingCar.getData().get(i).getPrice()) * selectShoppingCar.getData().get(i).getNum();
                    //累加选择订单的原价
                    totalOriginalPrice += Double.parseDouble(selectShoppingCar.getData().get(i).getPrice_y()) * selectShoppingCar.getData().get(i).getNum();
                    selectData.add(selectShoppingCar.getData().get(i));
                    if (selectShoppingCar.getData().get(i).getType() == 2) {
                        totalCouponPrice += Double.parseDouble(selectShoppingCar.getData().get(i).getPrice()) * selectShoppingCar.getData().get(i).getNum();
                        if (!containCouponCommodity) {
                            containCouponCommodity = true;
                        }
                    }
                }
            }

        }
        order_commodity_total_price.setText("￥"+String.format("%.2f",totalPrice));
        // Shows a fixed text label instead of an amount when no selected item carries postage.
        if (totalYunfei == 0) {
            order_commodity_yunfei.setText("包邮");
        } else {
            order_commodity_yunfei.setText("￥" + String.format("%.2f",totalYunfei));
        }
        // The coupon is not part of this amount. It is subtracted later when the order is sent or
        // a coupon comes back, so for the example above the screen shows ￥31.00.
        shouldPayPrice = totalYunfei + totalPrice;
        // Postage is added to the original total only after the loop, so the example's 24.0
        // becomes 34.0.
        totalOriginalPrice += totalYunfei;
        should_pay_total_price.setText("￥" + String.format("%.2f",shouldPayPrice));
        if (containCouponCommodity) {
            order_commodity_coupon.setVisibility(View.VISIBLE);
        } else {
            order_commodity_coupon.setVisibility(View.GONE);
        }
        adapter = new CommodityAdapter();
        pay_commodity_list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pay_commodity_list.setLayoutManager(manager);
        // Fills the adapter with only the selected items collected above.
        CommonUtil.setListData(adapter,true,selectData,0,20,Code.NONE);
    }

    @Override
    protected void setListener() {
        // Tapping the left part of the title bar closes this screen.
        commit_order_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindViews() {

    }

    /**
     * One handler serves all four bound views, and it branches on the clicked view's id.
     */
    @OnClick({R.id.commit_order, R.id.choose_address, R.id.already_choose_address,R.id.order_commodity_coupon})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_address:
                // Both address rows open the same address screen with the same request code, so
                // either one leads to the same result handling.
                intent.setClass(mContext, AddressManageActivity.class);
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.already_choose_address:
                intent.setClass(mContext, AddressManageActivity.class);
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.order_commodity_coupon:
                intent.setClass(mContext, MyCouponActivity.class);
                intent.putExtra("totalCouponPrice", totalCouponPrice);
                startActivityForResult(intent, couponRequestCode);
                break;
            case R.id.commit_order:
                // Copies each selected cart item into a CommitDataBean. The list is then
                // serialized to JSON as the order's item list.
                List<CommitDataBean> list = new ArrayList<>();
                for (int i=0;i<selectData.size();i++){
                    CommitDataBean commitDataBean =new CommitDataBean();
                    commitDataBean.setGid(selectData.get(i).getGid());
                    commitDataBean.setName(selectData.get(i).getTitle());
                    commitDataBean.setNum(selectData.get(i).getNum());
                    commitDataBean.setShuxing(selectData.get(i).getShuxing());
                    commitDataBean.setSid(selectData.get(i).getSid());
                    commitDataBean.setPrice(selectData.get(i).getPrice());
                    list.add(commitDataBean);
                }
                double needPayPrice;
                // For example, with shouldPayPrice 31.0 and selectCouponPrice "5", needPayPrice is
                // 26.0 and is sent as "26.00".
                if (!selectCouponPrice.equals("")) {
                    needPayPrice = shouldPayPrice - Double.parseDouble(selectCouponPrice);
                }else {
                    needPayPrice = shouldPayPrice;
                }
                // The original total is sent through String.valueOf, so it arrives as "34.0" and
                // not with two decimals. The amount due is formatted to two decimals, and the
                // coupon id is "" when no coupon was chosen.
                mvpPresenter.commitOrder(this, SharedPreferencesManager.getToken(),receiveName,receivePhone,receiveAddress,
                        String.valueOf(totalOriginalPrice),String.format("%.2f",needPayPrice),selectCouponId,order_leave_message.getText().toString(),
                        String.valueOf(totalYunfei),new Gson().toJson(list));
                break;
        }
    }

    @Override
    public void getDefaultAddressSuccess(String json) {
        Logger.e("--默认地址-" + json);
        defaultAddress = gson.fromJson(json, DefaultAddressBean.class);
        // Only code 200 is treated as success. With no data, the empty "choose address" row is
        // shown and the receive fields are reset; otherwise the filled row replaces it.
        if (defaultAddress.getCode() == 200) {
            if (defaultAddress.getData() == null) {
                receiveName = "";
                receivePhone = "";
                receiveAddress = "";
                choose_address.setVisibility(View.VISIBLE);
                already_choose_address.setVisibility(View.GONE);
            } else {
                receiveName = defaultAddress.getData().getName();
                receivePhone = defaultAddress.getData().getTel();
                receiveAddress = defaultAddress.getData().getAddress();
                receive_name_phone.setText(defaultAddress.getData().getName() + "        " + defaultAddress.getData().getTel());
                receive_address.setText(defaultAddress.getData().getAddress());
                choose_address.setVisibility(View.GONE);
                already_choose_address.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other code shows the server's own message and leaves the address fields as they
            // were.
            ToastUtils.showToast(defaultAddress.getMsg());
        }
    }

    @Override
    public void getDefaultAddressFailed() {
        ToastUtils.showToast("获取默认地址失败");
    }

    @Override
    public void commitOrderSuccess(String json) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == 200) {
            // getData holds the new order id. When it is null, no payment screen opens and nothing
            // is shown.
            if (result.getData()!=null){
                intent.setClass(this, PayOrderActivity.class);
                intent.putExtra("orderId", result.getData());
                // Repeats the same coupon subtraction as onViewClicked, so the payment screen gets
                // the amount that was just submitted.
                if (!selectCouponPrice.equals("")) {
                    double needPayPrice = shouldPayPrice - Double.parseDouble(selectCouponPrice);
                    intent.putExtra("shouldPayPrice", String.valueOf(String.format("%.2f",needPayPrice)));
                }else {
                    intent.putExtra("shouldPayPrice", String.format("%.2f",shouldPayPrice));
                }
                startActivity(intent);
            }
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void commitOrderFailed() {
        ToastUtils.showToast("创建订单失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addressRequestCode && resultCode == addressResultCode) {
            // Reads the picked address from the returned intent's extras, and a null address
            // leaves the current one in place.
            AllAddressBean.DataBean address = (AllAddressBean.DataBean) data.getSerializableExtra("selectAddress");
            if (address != null) {
                choose_address.setVisibility(View.GONE);
                already_choose_address.setVisibility(View.VISIBLE);
                receive_name_phone.setText(address.getName() + "        " + address.getTel());
                receive_address.setText(address.getAddress());
                receiveName = address.getName();
                receivePhone = address.getTel();
                receiveAddress = address.getAddress();
            }
        }
        // Picking a coupon again replaces the earlier one. The discount is always taken from
        // shouldPayPrice, not from the already discounted figure, so discounts do not stack.
        if (requestCode == couponRequestCode && resultCode == couponResultCode) {
            selectCouponId = data.getStringExtra("selectCouponId");
            selectCouponPrice = data.getStringExtra("selectCouponPrice");
            order_commodity_coupon_text.setText("-￥" + selectCouponPrice);
            double needPayPrice = shouldPayPrice - Double.parseDouble(selectCouponPrice);
            should_pay_total_price.setText("￥" + String.format("%.2f",needPayPrice));
        }
    }
    /**
     * Shows each selected cart item in a row of the pay list.
     */
    public class CommodityAdapter extends BaseQuickAdapter<ShoppingCarBean.DataBean, BaseViewHolder> {

        public CommodityAdapter() {
            super(R.layout.item_pay_commodity, new ArrayList<ShoppingCarBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ShoppingCarBean.DataBean item) {
            // Row views are looked up by id on every bind instead of being cached in the holder.
            CustomRoundAngleImageView pay_commodity_img = helper.itemView.findViewById(R.id.pay_commodity_img);
            TextView pay_commodity_title = helper.itemView.findViewById(R.id.pay_commodity_title);
            TextView pay_commodity_sales = helper.itemView.findViewById(R.id.pay_commodity_sales);
            TextView pay_commodity_number = helper.itemView.findViewById(R.id.pay_commodity_number);
            TextView pay_commodity_price = helper.itemView.findViewById(R.id.pay_commodity_price);
            ImageLoader.defaultWith(mContext,item.getPhoto(),pay_commodity_img);
            pay_commodity_title.setText(item.getTitle());
            pay_commodity_price.setText(item.getPrice());
            // Concatenating "" turns the count into text, because setText with a plain int would
            // be read as a string resource id.
            pay_commodity_number.setText(item.getNum()+"");
            pay_commodity_sales.setText("销量"+item.getXiaoliang());
        }
    }
    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once per instance, so returning from the address or coupon screen adds no
        // more; both are unregistered in onDestroy.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            mAddress = new AddressReceiver();
            registerReceiver(mFinsh , new IntentFilter("finishActivity"));
            registerReceiver(mAddress , new IntentFilter("refreshAddess"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onStart, so this assumes onStart ran before the
        // activity is destroyed.
        unregisterReceiver(mFinsh);
        unregisterReceiver(mAddress);
    }

    /**
     * Closes this screen when a "finishActivity" broadcast arrives.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * A "refreshAddess" broadcast asks for the default address again. The reply then replaces
     * whatever address is currently shown, including one picked by hand.
     */
    private class AddressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            mvpPresenter.getDetailAddress(CommitOrderActivity.this,SharedPreferencesManager.getToken());
        }
    }
}

/*
 * Shows the amount due for an order and lets the user choose a payment way, then hands the order
 * to PayComfireActivity. orderId and shouldPayPrice come from the launching intent in
 * loadViewLayout, and bindViews writes the price into the bound view. Taps on the two pay options
 * update payWay and swap the check icons. A receiver registered in onStart for the
 * "finishActivity" broadcast closes this screen; PayResultActivity sends that broadcast when
 * returning to the order list. The receiver is unregistered in onDestroy.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.presenter.PayOrderPresenter;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.PayOrderView;

public class PayOrderActivity extends BaseMvpActivity<PayOrderPresenter> implements PayOrderView {

    private String orderId;
    private String shouldPayPrice;

    @BindView(R.id.pay_order_titleBar)
    EasyTitleBar pay_order_titleBar;
    @BindView(R.id.pay_price)
    TextView pay_price;
    @BindView(R.id.ali_pay_icon)
    ImageView ali_pay_icon;
    @BindView(R.id.weixin_pay_icon)
    ImageView weixin_pay_icon;

    /**
     * Starts at 1, so confirming without tapping either option passes 1 on. Only the two pay
     * options change it.
     */
    private int payWay = 1;//1支付宝  2微信
    /**
     * Registered on the first onStart and removed in onDestroy.
     */
    FinshReceiver mFinsh;

    /**
     * 创建Presenter
     */
    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this);
    }


    /**
     * 布局
     */
    @Override
    protected void loadViewLayout() {
        // Either extra may be null if the launcher omits it; only the price is null-checked, in
        // bindViews.
        orderId = getIntent().getStringExtra("orderId");
        shouldPayPrice = getIntent().getStringExtra("shouldPayPrice");
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
    }

    /**
     * 绑定控件
     */
    @Override
    protected void bindViews() {
        // Relies on loadViewLayout having bound pay_price. With no price extra, the layout's own
        // text stays.
        if (shouldPayPrice != null) {
            pay_price.setText(shouldPayPrice);
        }
    }

    /**
     * 业务逻辑
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 监听
     */
    @Override
    protected void setListener() {
        pay_order_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }


    @OnClick({R.id.ali_pay, R.id.weixin_pay, R.id.comfire_pay})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_pay:
                payWay = 1;//支付宝
                // The chosen way gets the selected image and the other gets the default one, so
                // after any tap only the chosen way looks selected.
                ali_pay_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shoppingcart_button_select));
                weixin_pay_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shoppingcart_button_default));
                break;
            case R.id.weixin_pay://微信
                payWay = 2;
                weixin_pay_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shoppingcart_button_select));
                ali_pay_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shoppingcart_button_default));
                break;
            case R.id.comfire_pay:
                // payWay, orderId and shouldPayPrice are passed on. This screen stays open under
                // the next one until the title bar's back area or the finishActivity broadcast
                // closes it.
                Intent payIntent = new Intent(PayOrderActivity.this,PayComfireActivity.class);
                payIntent.putExtra("payWay",payWay);
                payIntent.putExtra("orderId",orderId);
                payIntent.putExtra("shouldPayPrice",shouldPayPrice);
                startActivity(payIntent);
                break;
        }
    }

    @Override
    public void payOrderSuccess(String data) {
        // Code 200 counts as success; any other code shows the server's msg as a toast.
        Gson gson = new Gson();
        CommentResult allGoodsBean = gson.fromJson(data, CommentResult.class);
        if (allGoodsBean.getCode() == 200) {
            allGoodsBean.getData();
        } else {
            ToastUtils.showToast(allGoodsBean.getMsg());
        }
    }

    @Override
    public void payOrderFailed() {
        ToastUtils.showToast("支付失败");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a single registration across repeated onStart calls, because only
        // onDestroy removes it.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            this.registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(mFinsh);
    }

    /**
     * Finishes the outer activity on any matching broadcast and reads nothing from the intent.
     */
    private class FinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PayOrderActivity.this.finish();
        }
    }
}

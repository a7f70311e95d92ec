/*
 * Shows whether a payment succeeded, using the boolean payResult extra read in loadViewLayout.
 * That extra defaults to false, so a missing extra shows the failure state. On failure the
 * again_pay button is visible and simply closes this screen. return_order_list opens
 * MyOrderActivity when isExsitMianActivity reports it absent, closes this screen, and broadcasts
 * "finishActivity" so listening screens such as PayOrderActivity close as well.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;

public class PayResultActivity extends BaseMvpActivity {

    private boolean payResult;

    @BindView(R.id.pay_result_titleBar)
    EasyTitleBar pay_result_titleBar;
    @BindView(R.id.pay_result_icon)
    ImageView pay_result_icon;
    @BindView(R.id.pay_result)
    TextView pay_result;
    @BindView(R.id.again_pay)
    TextView again_pay;
    @BindView(R.id.return_order_list)
    TextView return_order_list;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * 布局
     */
    @Override
    protected void loadViewLayout() {
        payResult = getIntent().getBooleanExtra("payResult", false);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
    }

    /**
     * 绑定控件
     */
    @Override
    protected void bindViews() {
        // Success hides again_pay and failure shows it, so a retry is offered only after a failed
        // payment.
        if (payResult) {
            pay_result_icon.setImageResource(R.mipmap.pay_chenggong);
            pay_result.setText("支付成功");
            again_pay.setVisibility(View.GONE);
        } else {
            pay_result_icon.setImageResource(R.mipmap.pay_shibai);
            pay_result.setText("支付失败");
            again_pay.setVisibility(View.VISIBLE);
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
        pay_result_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.again_pay, R.id.return_order_list})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again_pay:
                //重新支付：回到支付页
                finish();
                break;
            case R.id.return_order_list:
                //返回订单列表
                if (!isExsitMianActivity(MyOrderActivity.class))
                {
                    Intent orderIntent = new Intent(PayResultActivity.this,MyOrderActivity.class);
                    startActivity(orderIntent);
                }

                // The broadcast follows finish, so PayOrderActivity's receiver also closes the pay
                // screen left beneath.
                finish();
                Intent order_intent = new Intent();
                order_intent.setAction("finishActivity");
                sendBroadcast(order_intent);
                break;
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}

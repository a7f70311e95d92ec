/*
 * Confirms payment of one order through either WeChat or Alipay. The order id, the displayed price
 * and the pay method come from the intent. Tapping the pay button disables it and asks
 * PayOrderPresenter for payment data, and payOrderSuccess parses the reply according to the chosen
 * method. WeChat data becomes a PayReq sent through the IWXAPI, while Alipay data goes to PayTask
 * on a worker thread whose result reaches the main thread through mHandler. A broadcast with the
 * action "finishActivity" closes the screen; its receiver is registered on the first onStart and
 * unregistered in onDestroy.
 */
package com.lanronix.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.AliPayResult;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.WxPayResult;
import com.lanronix.presenter.PayOrderPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.PayOrderView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayComfireActivity extends BaseMvpActivity<PayOrderPresenter> implements PayOrderView {
    private IWXAPI api;
    @BindView(R.id.pay_comfire_titleBar)
    EasyTitleBar pay_comfire_titleBar;
    @BindView(R.id.pay_comfire_price)
    TextView pay_comfire_price;
    @BindView(R.id.right_now_pay)
    TextView right_now_pay;

    private String orderId;
    private String shouldPayPrice;
    /**
     * payOrderSuccess treats 1 as Alipay and 2 as WeChat. loadViewLayout overwrites this initial
     * value, and a missing extra gives 0, which onViewClicked rejects.
     */
    private int payWay = 1;
    WxPayResult wxPayResult;
    CommentResult aliPayResult;
    PayReq req;
    /**
     * Marks Alipay results posted to mHandler so handleMessage can recognize them.
     */
    private static final int SDK_PAY_FLAG = 1;
    FinshReceiver mFinsh;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        orderId = getIntent().getStringExtra("orderId");
        shouldPayPrice = getIntent().getStringExtra("shouldPayPrice");
        payWay = getIntent().getIntExtra("payWay", 0);
        setContentView(R.layout.activity_pay_order_comfire);
        ButterKnife.bind(this);
        // The API object must exist before any tap, because both the install check and toPay call
        // it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void bindViews() {
        if (shouldPayPrice != null) {
            pay_comfire_price.setText(shouldPayPrice);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        pay_comfire_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.right_now_pay})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_now_pay:
                // With payWay 2 and no WeChat installed, only a toast appears and the button stays
                // enabled. Any other nonzero value, or 2 with WeChat present, disables the button
                // and sends the request.
                if (payWay != 0) {
                    if (payWay == 2 && !isWXAppInstalledAndSupported()) {
                        Toast.makeText(PayComfireActivity.this, "您还没有安装微信，请选择支付宝支付！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabled so repeated taps cannot start a second confirmation.
                        // payOrderFailed, the error path of wxPay, toPay and the Alipay handler
                        // enable it again.
                        right_now_pay.setEnabled(false);
                        mvpPresenter.comfireOrder(this,
                                SharedPreferencesManager.getToken(),
                                orderId, String.valueOf(payWay));
                    }
                } else {
                    ToastUtils.showToast("支付方式错误");
                }
                break;
        }
    }

    /**
     * Copies the server fields into a PayReq; packageValue is set to the fixed text "Sign=WXPay"
     * rather than taken from the reply. An exception thrown while building the request or sending
     * it in toPay re-enables the button and shows the message.
     */
    public void wxPay(WxPayResult.DataBean data) {
        try {
            req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = String.valueOf(data.getTimestamp());
            req.packageValue = "Sign=WXPay";
            req.sign = data.getPaySign();
            req.extData = "app data";
            toPay();
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            right_now_pay.setEnabled(true);
            Toast.makeText(PayComfireActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The button is enabled as soon as the request is handed to WeChat, without waiting for the
     * payment's outcome.
     */
    private void toPay() {
        api.sendReq(req);
        right_now_pay.setEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second onStart from registering another receiver, so one instance
        // stays registered until onDestroy.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    public void payOrderSuccess(String response) {
        if (payWay == 2) {
            wxPayResult = new Gson().fromJson(response, WxPayResult.class);
            // If the code is not 200 or the data is missing, the failure is shown and the button
            // is enabled again.
            if (wxPayResult.getCode() == 200 && wxPayResult.getData() != null) {
                wxPay(wxPayResult.getData());
            } else {
                payOrderFailed();
            }
        } else if (payWay == 1) {
            // The Alipay reply is read as a CommentResult whose data is the order string passed to
            // payV2.
            aliPayResult = new Gson().fromJson(response, CommentResult.class);
            if (aliPayResult.getCode() == 200 && aliPayResult.getData() != null) {
                payV2(aliPayResult.getData());
            } else {
                payOrderFailed();
            }
        }
    }

    @Override
    public void payOrderFailed() {
        ToastUtils.showToast("获取支付数据失败");
        right_now_pay.setEnabled(true);
    }

    /**
     * PayTask.payV2 waits for the Alipay flow to finish, which is why it runs off the main thread.
     */
    public void payV2(String data) {
        final String orderInfo = data;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayComfireActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付，结果交给 mHandler 处理
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" leads to PayResultActivity with payResult true and
                    // closes this screen. Every other status keeps the screen open with the button
                    // enabled again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        right_now_pay.setEnabled(true);
                        ToastUtils.showToast("支付成功");
                        Intent intent = new Intent(PayComfireActivity.this, PayResultActivity.class);
                        intent.putExtra("payResult", true);
                        startActivity(intent);
                        finish();
                    } else {
                        right_now_pay.setEnabled(true);
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the installed flag from the IWXAPI alone.
     */
    private boolean isWXAppInstalledAndSupported() {
        return api.isWXAppInstalled();
    }

    /**
     * Any broadcast that matches the registered filter finishes this activity, whatever extras it
     * carries.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Unregisters the receiver that onStart registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mFinsh);
    }
}

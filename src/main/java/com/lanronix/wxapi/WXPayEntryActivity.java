/*
 * Receives WeChat payment results and turns each one into a message for the handler. The handler
 * opens PayResultActivity on success, or shows a toast and closes the activity otherwise.
 * Responses of any non-payment type are ignored and leave the activity open.
 */
package com.lanronix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanronix.activity.PayResultActivity;
import com.lanronix.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "------>errStr:" + resp.errStr);
		Log.i(TAG, "------>getType:" + resp.getType());
		// Message codes: 0 for success, 1 for ERR_COMM (the activity finishes after 1000 ms), and
		// 2 for any other code, such as a user cancel.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				handler.sendEmptyMessage(0);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				ToastUtils.showToast("支付失败");
				handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Built by the field initializer, so it binds to the looper of the thread that creates the
	 * activity, and handleMessage runs on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					Intent data = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
					// Only the success case starts PayResultActivity, and it always sets payResult
					// to true.
					data.putExtra("payResult", true);
					startActivity(data);
					finish();
					break;
				case 1:
					finish();
					break;
				case 2:
					Toast.makeText(WXPayEntryActivity.this, "取消了支付！", Toast.LENGTH_SHORT).show();
					finish();
					break;

			}
		}
	};

}

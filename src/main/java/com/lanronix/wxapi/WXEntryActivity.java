/*
 * Receives results that the WeChat SDK delivers to this activity and completes a WeChat login. A
 * successful auth response yields a one-time code, which getAccessToken exchanges over HTTP for an
 * access token and openid; getUserInfo then fetches the profile with those two values. Both
 * requests run asynchronously through OkHttp, and each step starts the next one from its callback.
 * A profile reply containing openid is saved to the "userInfo" preferences and announced with a
 * "register" broadcast. On denial, cancellation, network failure or a reply without the expected
 * fields, the activity simply finishes.
 */
package com.lanronix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI mWeixinAPI;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launching intent and calls back onReq or onResp on this handler.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWeixinAPI.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before that delivery is
        // dispatched.
        this.setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged; the activity closes without acting on them.
        Log.e("-----", "onReq: " + baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK continues; denial, cancel and any other code simply close the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A completed share needs no follow-up, while any other successful type is cast to
                // SendAuth.Resp to read the one-time login code.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                } else {
                    String code = ((SendAuth.Resp) baseResp).code;
                    getAccessToken(code);
                }
                break;
            default:
                finish();
                break;
        }
    }

    /** The WeChat web base: the system property lanronix.wxhost, the WeChat address by default. */
    static String wxHost() {
        return System.getProperty("lanronix.wxhost", "https://api.weixin.qq.com/");
    }

    private void getAccessToken(String code) {
        StringBuffer buffer = new StringBuffer();
        // Paths are appended directly after the base, so a lanronix.wxhost value must end with a
        // slash.
        buffer.append(wxHost() + "sns/oauth2/access_token");
        buffer.append("?appid=");
        buffer.append("YOUR_WECHAT_APP_ID");
        buffer.append("&secret=");
        buffer.append("YOUR_WECHAT_APP_SECRET");
        buffer.append("&code=");
        buffer.append(code);
        buffer.append("&grant_type=authorization_code");
        OkHttpClient okHttpClient = new OkHttpClient();
        // The code is exchanged with a GET whose query carries the app credentials, the code and
        // grant_type=authorization_code.
        Request request = new Request.Builder().url(buffer.toString()).get().build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks run on an OkHttp worker thread, not the UI
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("fan12", "onFailure: ");
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads and closes the body, so it is read only once and the text
                // is kept for parsing.
                String string = response.body().string();
                Logger.e("fan12", "onResponse");
                String openId = null;
                String token = null;
                try {
                    JSONObject object = new JSONObject(string);
                    // getString throws JSONException when a key is absent, so a missing token or
                    // openid ends up in the catch block.
                    token = object.getString("access_token");
                    openId = object.getString("openid");
                } catch (JSONException e) {
                    // an error reply (errcode, errmsg) carries no token
                    e.printStackTrace();
                    finish();
                    return;
                }

                // Reached only after both values have been parsed; the return in the catch block
                // keeps a partial pair from getting here.
                getUserInfo(token, openId);
            }
        });

    }

    private void getUserInfo(String token, String openId) {
        // The profile request uses the same base and sends the token and openid as query
        // parameters.
        String path = wxHost() + "sns/userinfo?access_token="
                + token + "&openid=" + openId;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(path).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    // an error reply (errcode, errmsg) is no profile
                    new JSONObject(string).getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("responseInfo", string);
                // commit writes synchronously, so the stored reply is in place before the
                // broadcast below goes out.
                edit.commit();
                // The broadcast has the action "register" and no extras; receivers have to read
                // responseInfo from the userInfo preferences.
                Intent intent = new Intent("register");
                sendBroadcast(intent);
                finish();
            }
        });
    }




}

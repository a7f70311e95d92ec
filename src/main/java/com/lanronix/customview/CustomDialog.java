/*
 * Bottom-anchored reply dialog in which the user types a reply to a comment, sends it as a form
 * POST and sees the result as a toast. onCreate builds the window and views, setData then supplies
 * the target id, path and hint, and the send button calls replyComment. OkHttp's background
 * callbacks hand the raw body to the handler through the shared res field. On a code-200 reply the
 * handler clears the input, closes the dialog, hides the keyboard and broadcasts "refreshActivity"
 * so receivers can reload.
 */
package com.lanronix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.CommentResult;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.SoftKeyBoardListener;
import com.lanronix.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomDialog extends Dialog {
    EditText et_input;
    TextView bt_send;

    private Context context;
    private String url;
    private Gson gson = new Gson();
    private String res;
    /**
     * Id of the content being replied to, posted as content_id.
     */
    int content_id;
    CommentResult result;
    Activity activity;
    public CustomDialog(@NonNull Context context, int themeResId,Activity activity) {
        super(context, themeResId);
        this.context=context;
        this.activity=activity;
    }
   /**
    * Must run after onCreate, that is after show, because et_input is only assigned there and the
    * hint is set on it.
    */
   public void setData(String nickname, int id, String url){
        content_id=id;
        this.url=url;
        et_input.setHint("回复@"+nickname);



   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_dialog_layout);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        //宽度全屏
        Window window = getWindow();

        // Pins the dialog to the bottom edge at full screen width, with its height fitting the
        // content.
        int gravity = Gravity.BOTTOM;
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        et_input=findViewById(R.id.et_input);
        bt_send=findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Empty text only gets a toast, but whitespace-only text counts as non-empty and is
               // sent.
               if(et_input.getText().toString().equals("")){
                   ToastUtils.showToast("请输入回复内容");
               }else{
                   // The stored url is a path appended to the host returned by CommonAclient.
                   replyComment(CommonAclient.host()+url);
               }
            }
        });
        // Hiding the soft keyboard closes the dialog, so the dialog lasts only while the keyboard
        // is up.
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide() {
               CustomDialog.this.dismiss();
               hintKbTwo();
            }
        });



    }

    /**
     * Builds a new client for each call; the token comes from shared preferences and the text is
     * read at send time.
     */
    public void replyComment(String url){
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", SharedPreferencesManager.getToken())
                .add("content_id",String.valueOf(content_id))
                .add("content", et_input.getText().toString())
                .build();
        Request request=new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // No reply: the handler shows the failure as for an empty one.
                res = "";
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the body is stored in res and the UI work is
                // left to the handler; string() reads the whole body and may throw IOException.
                res = response.body().string();
                Logger.e("回复评论："+res);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the dialog; message 1 is the only one acted on.
     */
    Handler handler=new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                try {
                    // Malformed JSON is caught and treated like no reply, and for the empty string
                    // set on failure Gson returns null, so both cases end at the failure toast.
                    result = gson.fromJson(res, CommentResult.class);
                } catch (JsonSyntaxException e) {
                    result = null;
                }
                if(result==null){
                    ToastUtils.showToast("回复失败");
                }else if(result.getCode()==200){
                    et_input.setText("");
                    ToastUtils.showToast("回复成功");
                    dismiss();
                    hintKbTwo();
                    Intent intent = new Intent("refreshActivity");
                    context.sendBroadcast(intent);
                }else{
                    // Any other code shows the server's own message.
                    ToastUtils.showToast(result.getMsg());
                }
            }
        }
    };
    /**
     * 强制隐藏输入法键盘
     */
    public void hintKbTwo() {
        // Hides the keyboard only when the input method is active and the dialog has a focused
        // view with a window token; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}

/*
 * Shares plain text through the WeChat open SDK. A single instance, tied to the application
 * context, holds the SDK handle registered with the app id. Callers wrap their text in
 * ShareContentText and pass it with a scene value to the share method. That method sends a text
 * message request, or shows a toast when WeChat is not installed.
 */
package com.lanronix.manager;

import android.content.Context;

import com.lanronix.code.Code;
import com.lanronix.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：把文字分享到微信会话或朋友圈
 */
public class WechatShareManager {

    /**
     * Shared across callers and rebuilt in getInstance only when the application context differs.
     */
    private static WechatShareManager instance;
    private final Context context;
    private final IWXAPI api;

    private WechatShareManager(Context context) {
        this.context = context;
        // The handle is registered right after it is created, before any request is sent through
        // it.
        api = WXAPIFactory.createWXAPI(context, Code.WX_APP_ID, true);
        api.registerApp(Code.WX_APP_ID);
    }

    public static WechatShareManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The comparison uses the application context rather than the caller's, so every activity
        // of one process gets the same instance.
        if (instance == null || instance.context != app) {
            instance = new WechatShareManager(app);
        }
        return instance;
    }

    public ShareContentText getShareContentText(String content) {
        return new ShareContentText(content);
    }

    /**
     * @param shareType SendMessageToWX.Req 的 scene：0 会话，1 朋友圈
     */
    public void shareByWebchat(ShareContentText shareContent, int shareType) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent.content;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = shareContent.content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id only needs to differ between requests, for example "text" followed by
        // the current milliseconds.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType;
        api.sendReq(req);
    }

    public static class ShareContentText {
        private final String content;

        public ShareContentText(String content) {
            this.content = content;
        }
    }
}

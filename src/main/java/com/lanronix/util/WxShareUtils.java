/*
 * Shares a web page to a WeChat chat through the OpenSDK. It builds an API object for APP_ID and
 * checks that WeChat is installed; if it is not, it shows a toast and returns. Otherwise it wraps
 * the URL in a WXWebpageObject, adds the title, description and thumbnail to a message, and sends
 * the request. Any result comes back later through WeChat's own callback, not from this method.
 */
package com.lanronix.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    /*
      分享网页
      WxUrl:网页url
      title:网页标题
      desc:网页描述
      thumb:网页图片

  */
    public static void shareWeb(Context context, String APP_ID, String WxUrl, String title, String desc, Bitmap thumb) {

        // A new IWXAPI is created on every call; nothing is cached.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = WxUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = desc;

        msg.setThumbImage(thumb);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat echoes the transaction string back in its response, which lets the reply be
        // matched to this request.
        req.transaction = "webpage";
        req.message = msg;
        // The session scene sends to a single chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

}

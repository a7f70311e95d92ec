/*
 * Shows short or long toasts through MyToast. When a short toast's message equals the fixed
 * invalid-token text, it also blanks the saved TOKEN.
 */
package com.lanronix.util;

import android.widget.Toast;

/**
 * Toast统一管理类
 *
 */

public class ToastUtils {

    private static Toast mToast;

    /**
     * 短时间显示Toast
     */
    public static void showToast(CharSequence message) {

        // The catch also covers a null message, since toString then throws, so a failed toast
        // never reaches the caller.
        try {
            MyToast.showToastSHORT(message.toString());
            // 令牌失效时清除本地保存的token
            if (message.equals("令牌无效，请重新登录")) {
                SharedPreferencesManager.setValue(SharedPreferencesManager.TOKEN, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 长时间显示Toast
     */
    public static void showToast(CharSequence message, boolean isShort) {

       // Only the short path runs the token check and has the try/catch.
       if(isShort){
           showToast(message);
       }else {
           MyToast.showToastLONG(message.toString());
       }
    }




}

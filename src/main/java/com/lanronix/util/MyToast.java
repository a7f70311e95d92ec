/*
 * Shows one toast at a time. Each new message cancels the toast still on screen before the next
 * one is shown, and calls from other threads are first posted to the main thread.
 */
package com.lanronix.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanronix.base.BaseApplication;

public class MyToast {
    /**
     * Holds the last toast shown and is touched only on the main thread, because show re-posts
     * calls made on other threads.
     */
    private static Toast mToast;

    public static void showToastSHORT(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showToastLONG(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(message, duration);
                }
            });
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(BaseApplication.context, message, duration);
        mToast.show();
    }
}

/*
 * Tells whether the screen has a display cutout by reading the window insets on Android 9 and
 * later, and reports false on older versions.
 */
package com.lanronix.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenUtils {

    /**
     * 是否为刘海屏：窗口尚未附着时（取不到 WindowInsets）按无刘海处理
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}

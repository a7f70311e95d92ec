/*
 * Switches the status bar icons between dark and light by toggling one system UI flag on Android
 * 6.0 and later, and leaves older versions as they are.
 */
package com.lanronix.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {
    /**
     * 设置状态栏文字颜色
     * @param dark true 深色文字
     */
    public static void setColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The existing flags are read first and only the light-status-bar bit is changed, so other
        // system UI flags set on the window survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

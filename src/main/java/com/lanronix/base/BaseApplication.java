/*
 * Application subclass that keeps a static handle to itself, a static list of live activities and
 * a lazily created video cache proxy. onCreate stores the instance and context first, then
 * suppresses the hidden-API warning, sets EasyTitleBar defaults and configures Logger; callers of
 * getInstance and getProxy depend on onCreate having run.
 */
package com.lanronix.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

import com.danikula.videocache.HttpProxyCacheServer;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    /**
     * Filled by BaseActivity.onCreate; removeAllActivity finishes each entry but does not clear
     * the list.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();
    private static BaseApplication instance;
    public IWXAPI api;
    public static BaseApplication getInstance() {
        return instance;
    }
    public static Context context;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything calls getInstance or getProxy, which read it without a null
        // check.
        instance = this;
        context = getApplicationContext();
        closeAndroidPDialog();
        initEasyTitleBar();
        initLogger();
    }

    public void initWx(Context context) {
        // The IWXAPI kept in api is this first one; the second instance created below is
        // registered too but not stored.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = instance;
        // Creates the proxy on first use from the application itself and returns the same one on
        // later calls.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
    private void initLogger() {
        // LogLevel.NONE turns all Logger output off, so methodCount and methodOffset only matter
        // if the level is raised.
        Logger.init("lanronix")
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(LogLevel.NONE)
                .methodOffset(2);// 过滤堆栈里日志方法的个数
    }
    public  void removeAllActivity(     ) {

        for (int i = 0; i < activityList.size(); i++) {
            // Null entries are skipped; finish is asynchronous, and the list itself is left
            // unchanged when this returns.
            if (activityList.get(i) != null) {
                activityList.get(i).finish();
            }
        }
    }
    @Override
    public void onTerminate() {

        super.onTerminate();
    }
    /**
     * 重置为默认配置，使字体不随系统字体大小缩放
     */
    @Override
    public Resources getResources() {
        // Runs on every call: setToDefaults sets fontScale to 1, and applying that to the shared
        // Resources keeps text sizes independent of the system font setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * description 初始化EasyTitleBar
     */
    private void initEasyTitleBar(){
        // Sets process-wide defaults for every EasyTitleBar: background image, title size 18, menu
        // text size 16, white text, no divider line and height 50.
        EasyTitleBar.init().backgroud(R.mipmap.shouye_beijing).titleSize(18).showLine(false).menuTextSize(16).titleColor(Color.parseColor("#ffffff")).
                menuTextColor(Color.parseColor("#ffffff")).titleBarHeight(50);
    }

    /*关闭android 9.0上调用隐藏API时弹出的警告弹窗*/
    private void closeAndroidPDialog(){
        // Each reflective step has its own try, so a failure in the first does not skip the
        // second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the warning as already shown on the current ActivityThread, so the framework
            // does not display the dialog.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context

                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager

                .getRunningAppProcesses()) {

            // Compares each running process with this process's pid; returns null if no entry
            // matches.
            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }
}

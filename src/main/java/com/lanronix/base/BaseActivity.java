/*
 * Base for the app's activities: it registers each one in BaseApplication's shared list, styles
 * the status bar by the subclass's screen mode, then runs four abstract setup hooks in a fixed
 * order. It works around the Android 8.0 exception raised when a translucent or floating window
 * requests a fixed orientation, by clearing the orientation before super.onCreate and by ignoring
 * later orientation requests. Background work goes through addSubscription, which runs an
 * Observable on the io scheduler, delivers on the main thread and collects the subscription so
 * onDestroy can cancel it. It also holds keyboard, navigation, toast and dp-to-px helpers.
 */
package com.lanronix.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.util.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    private CompositeSubscription mCompositeSubscription;
    protected Context mContext;
    protected Subscription mSubscription;
    private InputMethodManager imm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseApplication.getInstance();
        // Added before super.onCreate, so the activity is in the static list that
        // BaseApplication.removeAllActivity walks to finish every entry.
        BaseApplication.activityList.add(BaseActivity.this);
        // Must run before super.onCreate: on API 26 the framework throws when a translucent or
        // floating activity has a fixed screenOrientation, so the value is reset to unspecified
        // before that check runs.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Log.i("BaseActivity", "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // Only modes 0 to 3 style the status bar; any other value leaves ImmersionBar
        // unconfigured. Modes 0 and 1 both use the app colour and differ only in
        // fitsSystemWindows, 2 makes the bar transparent, and 3 uses a white bar with dark icons
        // in full screen.
        final int StatusBarFlag = getScreenMode();
        if (StatusBarFlag == 0) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .navigationBarEnable(false)
                    .statusBarColor(R.color.appColor)
                    .flymeOSStatusBarFontColor(R.color.appColor)
                    .init();
        } else if (StatusBarFlag == 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.appColor)
                    .flymeOSStatusBarFontColor(R.color.appColor)
                    .navigationBarEnable(false)
                    .init();
        } else if (StatusBarFlag == 2) {//2代表透明
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarEnable(false)
                    .init();
            StatusBarUtil.setColor(this, true);

        } else if (StatusBarFlag == 3) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .flymeOSStatusBarFontColor(R.color.appColor)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .navigationBarEnable(false)
                    .fitsSystemWindows(true)
                    .init();
        }
        // Called last, so the hooks run with the status bar already configured.
        initView(savedInstanceState);
    }
    @Override
    public void finish() {
        // finish only schedules the close, so the focused view still has its window token when the
        // keyboard is hidden afterwards.
        super.finish();
        //关闭Activity时自动隐藏软键盘
        hideSoftKeyBoard();
    }
    /**
     * Reaches Activity's private mActivityInfo by reflection and sets screenOrientation to -1, the
     * unspecified orientation; returns false and prints the stack trace when the field is missing
     * or inaccessible.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the internal Window styleable array, resolves it against this activity's theme and
     * passes it to the hidden static ActivityInfo.isTranslucentOrFloating; any reflection failure
     * falls back to false, leaving orientation handling unchanged.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same condition as in onCreate; the request is dropped with only a log line, so callers
        // get no orientation change on that version.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            Log.i("BaseActivity", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
    /**
     * 隐藏虚拟软键盘
     */
    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();

        // The manager is fetched once and reused; onDestroy clears it.
        if (imm == null) {
            imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        }
        // With nothing focused there is no window token to pass, so the call does nothing.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imm = null;
        onUnsubscribe();
        // Cancels both the collected subscriptions and the single mSubscription a subclass may
        // have set, so no callback reaches a destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
        ImmersionBar.with(this).destroy();
    }
    //获取当前屏幕的枚举值
    protected abstract int getScreenMode();
    protected abstract void loadViewLayout();

    protected abstract void bindViews();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    /**
     * Fixed order: loadViewLayout, bindViews, processLogic with the saved state, then setListener,
     * so each hook can rely on the ones before it having run.
     */
    protected void initView(Bundle savedInstanceState) {
        loadViewLayout();
        bindViews();
        processLogic(savedInstanceState);
        setListener();
    }
    // activity是否是某个运行中任务栈的根activity
    public boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Returns false at once when no installed activity matches cls.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks is deprecated and on newer Android versions reports only the
            // caller's own tasks; at most 10 tasks are examined, and only each task's root
            // activity is compared.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 最多获取10个运行中的任务
            Iterator<ActivityManager.RunningTaskInfo> it = taskInfoList.iterator();
            while (it.hasNext() && !flag) {
                ActivityManager.RunningTaskInfo taskInfo = it.next();
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true; // 说明它已经启动了
                    break; // 跳出循环，优化效率
                }
            }
        }
        return flag;
    }

    /**
     * 获取控件
     * @param id 控件的id
     * @param <E> 控件类型
     * @return 控件
     */
    protected <E extends View> E get(int id) {
        // The cast to E is unchecked, so asking for the wrong view type fails with
        // ClassCastException at the caller's assignment, and an id not found yields null.
        return findViewById(id);
    }

    protected void intent2Activity(Class<? extends Activity> clazz) {
        // Uses mContext, which is set in onCreate, so this must not be called earlier.
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }


    /**
     * 显示Toast内容
     * @param tips
     */
    protected void showToast(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    public void onUnsubscribe() {
        // The composite is only unsubscribed when it holds something; once unsubscribed, a
        // CompositeSubscription cancels anything added later at once, so addSubscription after a
        // real onUnsubscribe stops the new request immediately.
        if (mCompositeSubscription != null
                && mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();

        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) delivers
        // results where views may be touched; the Subscription is kept in the composite so it can
        // be cancelled.
        mCompositeSubscription.add(observable.subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one instead of the one
        // that started the activity.
        setIntent(intent);
    }

    public void hintKbTwo() {
        // Unlike hideSoftKeyBoard, this fetches the manager on every call and also requires the
        // keyboard to be active and a window token to be present.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && getCurrentFocus() != null){
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     ** dp转px
     **/
    public static int dip2px(float dp) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28px. Needs BaseApplication.onCreate to have
        // run, since getInstance returns null before that.
        return (int) (dp * scale + 0.5f);

    }
}

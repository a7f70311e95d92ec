/*
 * Turns an RxJava Subscriber into two callbacks: onSuccess for each item and the no-argument
 * onError for a failure. It can also show a cancelable progress dialog while the call runs.
 */
package com.lanronix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<T> {
    private final Context context;
    private final boolean showProgress;
    private ProgressDialog dialog;

    public SubscriberCallBack(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {
        // The dialog is shown only for an Activity that is not finishing, since a dialog needs a
        // live activity window.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...", true, true);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismiss();
        onError();
    }

    /**
     * onNext leaves the dialog open; it closes on onCompleted or onError.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a second dismiss does
        // nothing.
        dialog = null;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError();
}

/*
 * Base for activities that own a presenter. Subclasses supply it through createPresenter, which
 * runs before super.onCreate so mvpPresenter is already set for anything the base onCreate calls,
 * and onDestroy detaches it.
 */
package com.lanronix.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate already runs initView, which uses the presenter
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}

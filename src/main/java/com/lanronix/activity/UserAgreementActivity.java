/*
 * Gives the base activity a plain BasePresenter and screen mode 2, the same as the other screens
 * here. Its layout, binding, logic and listener hooks do nothing, so it sets no content view.
 */
package com.lanronix.activity;

import android.os.Bundle;

import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;

public class UserAgreementActivity extends BaseMvpActivity {

    /**
     * 创建Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * 布局
     */
    @Override
    protected void loadViewLayout() {

    }

    /**
     * 绑定控件
     */
    @Override
    protected void bindViews() {

    }

    /**
     * 业务逻辑
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}

/*
 * Binds a MineInfomationVew to BasePresenter and adds nothing beyond the constructor passing the
 * view up.
 */
package com.lanronix.presenter;

import com.lanronix.base.BasePresenter;
import com.lanronix.view.MineInfomationVew;

//修改个人信息

public class MineInfomationPresenter extends BasePresenter<MineInfomationVew> {
    public MineInfomationPresenter(MineInfomationVew mvpView) {
        super(mvpView);
    }
}

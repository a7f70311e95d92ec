/*
 * Binds a UserInfomationVew to BasePresenter without issuing any requests of its own.
 */
package com.lanronix.presenter;

import com.lanronix.base.BasePresenter;
import com.lanronix.view.UserInfomationVew;

public class UserInfomationPresenter extends BasePresenter<UserInfomationVew> {
    public UserInfomationPresenter(UserInfomationVew mvpView) {
        super(mvpView);
    }
}

package com.lanronix.presenter;

import com.lanronix.base.BasePresenter;
import com.lanronix.view.UpgradeView;

/**
 * Holds only the view reference; no requests are made here.
 */
public class UpgradePresenter extends BasePresenter<UpgradeView> {
    public UpgradePresenter(UpgradeView mvpView) {
        super(mvpView);
    }
}

package com.lanronix.view;

public interface HomepageVew {
    void getUnreadMsgSuccess(String data);

    void getUnreadMsgFailed();

    void getHomepageTop(String date);

    void getHomepageTopFailed();

    void getHomepageBottom(String data);

    void getHomepageBottomFailed();

    void getCouponSuccess(String data);

    void getCouponFailed();
}

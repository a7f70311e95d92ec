/*
 * Four callback pairs for unread messages, the homepage top and bottom, and coupons; successes
 * take a string, failures take nothing, and the two homepage success methods drop the Success
 * suffix.
 */
package com.lanronix.view;

public interface HomepageVew {
    void getUnreadMsgSuccess(String data);

    void getUnreadMsgFailed();

    void getHomepageTop(String data);

    void getHomepageTopFailed();

    void getHomepageBottom(String data);

    void getHomepageBottomFailed();

    void getCouponSuccess(String data);

    void getCouponFailed();
}

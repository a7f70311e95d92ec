/*
 * Callback pair for the coupon list; success receives one string.
 */
package com.lanronix.view;

public interface MineCouponVew {
    void getCouponListSuccess(String data);

    void getCouponListFailed();
}

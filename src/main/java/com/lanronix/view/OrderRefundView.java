/*
 * Callback pair for order refund data; success receives one string.
 */
package com.lanronix.view;

public interface OrderRefundView {
    void getOrderRefundSuccess(String data);

    void getOrderRefundFailed();
}

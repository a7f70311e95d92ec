/*
 * Callback pair for paying an order; success receives one string.
 */
package com.lanronix.view;

public interface PayOrderView {
    void payOrderSuccess(String data);

    void payOrderFailed();

}

/*
 * Five success and failure callback pairs for one order: loading detail, comfireReceive, deleting,
 * reminding to send and cancelling a refund; every success gets a string and every failure
 * nothing.
 */
package com.lanronix.view;

public interface OrderDetailVew {
    void getOrderDetailSuccess(String data);

    void getOrderDetailFailed();

    void comfireReceiveSuccess(String data);

    void comfireReceiveFailed();

    void deleteOrderSuccess(String data);

    void deleteOrderFailed();

    void remindSendSuccess(String data);

    void remindSendFailed();

    void cancelRefundSuccess(String data);

    void cancelRefundFailed();
}

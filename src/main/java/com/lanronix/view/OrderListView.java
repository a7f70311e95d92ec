/*
 * Callback pairs for the order list plus comfireReceive, delete and remindSend, with the same
 * names as in OrderDetailVew but no refund cancelling.
 */
package com.lanronix.view;

public interface OrderListView {
    void getOrderListSuccess(String data);

    void getOrderListFailed();

    void comfireReceiveSuccess(String data);

    void comfireReceiveFailed();

    void deleteOrderSuccess(String data);

    void deleteOrderFailed();

    void remindSendSuccess(String data);

    void remindSendFailed();
}

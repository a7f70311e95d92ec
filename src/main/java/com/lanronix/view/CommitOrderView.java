/*
 * Callback pairs for fetching the default address and committing an order; each success receives
 * one string.
 */
package com.lanronix.view;

public interface CommitOrderView {
    void getDefaultAddressSuccess(String data);

    void getDefaultAddressFailed();

    void commitOrderSuccess(String data);

    void commitOrderFailed();
}

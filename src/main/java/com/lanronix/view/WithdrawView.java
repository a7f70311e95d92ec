/*
 * Callback pairs for a generic request and a withdrawal; each success receives one string.
 */
package com.lanronix.view;

public interface WithdrawView {
    void getRequestSuccess(String data);

    void getRequestFailed();

    void withdrawSuccess(String data);

    void withdrawFailed();
}

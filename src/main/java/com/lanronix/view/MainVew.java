/*
 * Callback pair for loading own info; success receives one string.
 */
package com.lanronix.view;

public interface MainVew {
    void getMyInfoSuccess(String data);

    void getMyInfoFailed();
}

/*
 * Callback pair for the updateWifiPlay operation; success receives one string.
 */
package com.lanronix.view;

public interface DataCacheVew {
    void updateWifiPlaySuccess(String data);

    void updateWifiPlayFailed();
}

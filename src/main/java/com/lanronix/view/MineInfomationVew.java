/*
 * Callback pair for updating own info; success receives the result string.
 */
package com.lanronix.view;

public interface MineInfomationVew {
    void updateMyInfoSuccess(String result);

    void updateMyInfoFailed();
}

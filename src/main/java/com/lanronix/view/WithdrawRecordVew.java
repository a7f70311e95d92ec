/*
 * Callback pair for withdraw records; success receives one string.
 */
package com.lanronix.view;

public interface WithdrawRecordVew {
    void getWithdrawRecordSuccess(String data);

    void getWithdrawRecordFailed();
}

/*
 * Callback pair for income records; success receives one string.
 */
package com.lanronix.view;

public interface IncomeRecordView {
    void getIncomeRecordSuccess(String data);

    void getIncomeRecordFailed();
}

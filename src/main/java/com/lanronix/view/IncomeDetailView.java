/*
 * Callback pair for income detail; success passes a string and failure nothing.
 */
package com.lanronix.view;

public interface IncomeDetailView {
    void getIncomeDetailSuccess(String data);

    void getIncomeDetailFailed();
}

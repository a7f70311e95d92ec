package com.lanronix.view;

public interface IncomeDetailView {
    void getIncomeDetailSuccess(String date);

    void getIncomeDetailFailed();
}

package com.lanronix.view;

public interface MyVipVew {
    void getMyVipSuccess(String date);

    void getMyVipFailed();

    void getMyVipUserDetailSuccess(String data);

    void getMyVipUserDetailFailed();
}

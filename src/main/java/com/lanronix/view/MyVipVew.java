/*
 * Callback pairs for getMyVip and VIP user detail; each success receives one string.
 */
package com.lanronix.view;

public interface MyVipVew {
    void getMyVipSuccess(String data);

    void getMyVipFailed();

    void getMyVipUserDetailSuccess(String data);

    void getMyVipUserDetailFailed();
}

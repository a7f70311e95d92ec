/*
 * Callback pairs for VIP search and VIP user detail; each success receives one string.
 */
package com.lanronix.view;

public interface MyVipSearchView {
    void myVipSearchSuccess(String data);

    void myVipSearchFailed();

    void getMyVipUserDetailSuccess(String data);

    void getMyVipUserDetailFailed();
}

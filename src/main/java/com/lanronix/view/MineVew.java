/*
 * Callback pairs for own info and the banner; each success receives one string.
 */
package com.lanronix.view;

public interface MineVew {
    void getMyInfoSuccess(String data);

    void getMyInfoFailed();

    void getBannerSuccess(String data);

    void getBannerFailed();
}

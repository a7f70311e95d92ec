/*
 * Three success and failure callback pairs; each success receives one string and each failure
 * takes no arguments.
 */
package com.lanronix.view;

public interface CatogroyListVew {
    void getCatogroyListSuccess(String data);

    void getCatogroyListFailed();

    void getBannerSuccess(String data);

    void getBannerFailed();

    void getUpgradePercentageSuccess(String data);

    void getUpgradePercentageFailed();
}

/*
 * Callback pair for the VIP ranking; success receives one string.
 */
package com.lanronix.view;

public interface VipRankingView {
    void getVipRankingSuccess(String data);

    void getVipRankingFailed();
}

/*
 * Callback pair for the upgrade percentage; success receives one string.
 */
package com.lanronix.view;

public interface UpgradeView {
    void getUpgradePercentageSuccess(String data);

    void getUpgradePercentageFailed();
}

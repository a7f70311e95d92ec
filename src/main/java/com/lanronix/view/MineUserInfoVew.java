/*
 * Callback pair for upateUserInfo; success receives the result string.
 */
package com.lanronix.view;

public interface MineUserInfoVew {
    void upateUserInfoSuccess(String result);

    void upateUserInfoFailed();
}

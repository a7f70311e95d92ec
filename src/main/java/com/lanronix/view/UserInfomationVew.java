/*
 * Callback pairs for user info, pullBlack and adding a friend; each success receives one string.
 */
package com.lanronix.view;

public interface UserInfomationVew {
    void getUserInfoSuccess(String data);

    void getUserInfoFailed();

    void pullBlackSuccess(String data);

    void pullBlackdFailed();

    void addFriendSuccess(String data);

    void addFriendFailed();
}

/*
 * Success and failure callbacks for getFriend; success receives one string.
 */
package com.lanronix.view;

public interface FriendListVew {

    void getFriendSuccess(String data);

    void getFriendFailed();
}

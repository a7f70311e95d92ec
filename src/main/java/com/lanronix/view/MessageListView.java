/*
 * Callback pair for the message list; success receives one string.
 */
package com.lanronix.view;

public interface MessageListView {
    void getMessageListSuccess(String data);

    void getMessageListFailed();
}

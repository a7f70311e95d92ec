/*
 * Callback pair for loading all messages; success receives one string.
 */
package com.lanronix.view;

public interface MessageView {

    void getAllMessageSuccess(String data);

    void getAllMessageFailed();
}

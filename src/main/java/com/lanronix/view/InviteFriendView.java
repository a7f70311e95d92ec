/*
 * Callback pair for fetching a poster; success receives one string.
 */
package com.lanronix.view;

public interface InviteFriendView {
    void getPosterSuccess(String data);

    void getPosterFailed();
}

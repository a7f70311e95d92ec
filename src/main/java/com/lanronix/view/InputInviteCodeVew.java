/*
 * Callback pairs for looking up a user by invite code and for submitting an invite code; each
 * success receives one string.
 */
package com.lanronix.view;

public interface InputInviteCodeVew {
    void InviteCodeGetUserSuccess(String data);

    void InviteCodeGetUserFailed();

    void inputInviteCodeSuccess(String data);

    void inputInviteCodeFailed();
}

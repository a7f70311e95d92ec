/*
 * Callback pairs for getting a code, logging in and registering; getCode is the success callback
 * of its pair.
 */
package com.lanronix.view;

public interface LoginVew {
    void getCode(String data);

    void getCodeFailed();

    void loginSuccess(String data);

    void loginFailed();

    void registerSuccess(String data);

    void registerFailed();
}

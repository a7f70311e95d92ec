/*
 * Callback pair for WeChat login; success receives two strings, data and responseInfo.
 */
package com.lanronix.view;

public interface WechatLoginVew {
    void wechatLoginSuccess(String data, String responseInfo);

    void wechatLoginFailed();
}

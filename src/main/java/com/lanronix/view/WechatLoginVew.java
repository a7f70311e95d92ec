package com.lanronix.view;

public interface WechatLoginVew {
    void wechatLoginSuccess(String openId, String unionId);

    void wechatLoginFailed();
}

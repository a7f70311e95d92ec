/*
 * Callback pairs for the dynamic list and zan; zan success also receives a CommunityBean.DataBean
 * item.
 */
package com.lanronix.view;

import com.lanronix.bean.CommunityBean;

public interface CommunityVew {

    void getDynamicListSuccess(String data);

    void getDynamicListFailed();

    void zanSuccess(String data, CommunityBean.DataBean itemData);

    void zanFailed();
}

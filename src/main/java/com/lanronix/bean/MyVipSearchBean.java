package com.lanronix.bean;

import java.util.List;

public class MyVipSearchBean {

    private int code;
    private String msg;
    private List<MyVipBean.DataBean.ZsListBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MyVipBean.DataBean.ZsListBean> getData() {
        return data;
    }
}

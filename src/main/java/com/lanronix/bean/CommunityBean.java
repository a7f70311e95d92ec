package com.lanronix.bean;

public class CommunityBean {

    public static class DataBean {
    }
}

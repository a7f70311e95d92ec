package com.lanronix.bean;

public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int flag;
        private String token;

        public int getFlag() {
            return flag;
        }

        public String getToken() {
            return token;
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class IncomeDetailBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private String sy_yg;
        private String sy_fg;
        private String sy_tg;

        public String getDate() {
            return date;
        }

        public String getSy_yg() {
            return sy_yg;
        }

        public String getSy_fg() {
            return sy_fg;
        }

        public String getSy_tg() {
            return sy_tg;
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class HomeCouponBean {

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

        private String title;
        private String end_time;
        private String full_money;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFull_money() {
            return full_money;
        }

        public String getAmount() {
            return amount;
        }
    }
}

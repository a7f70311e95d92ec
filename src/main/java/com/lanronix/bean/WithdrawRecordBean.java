package com.lanronix.bean;

import java.util.List;

public class WithdrawRecordBean {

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

        private String time;
        private String price;
        private String text;

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class HomepageBottomBean {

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

        private int id;
        private String title;
        private String photo;
        private String price;
        private String price_y;
        private String price_o;
        private String xiaoliang;
        private String yf;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_y() {
            return price_y;
        }

        public String getPrice_o() {
            return price_o;
        }

        public String getXiaoliang() {
            return xiaoliang;
        }

        public String getYf() {
            return yf;
        }
    }
}

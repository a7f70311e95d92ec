/*
 * Gson target for an order list reply. Each entry holds an order's id, order_sn, image, name, add
 * time, product_num, price, int status and back codes, is_vip, and the kuaidi fields.
 */
package com.lanronix.bean;

import java.util.List;

public class AllOrderBean {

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
        private String order_sn;
        private String img;
        private String name;
        private String addtime;
        /**
         * product_num and price are kept as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String product_num;
        private String price;
        private int status;
        private int back;
        /**
         * Public and without a getter, unlike the other fields; Gson fills it by field name all
         * the same, so it is read directly as a field.
         */
        public int is_vip;
        private String kuaidi_name;
        private String kuaidi_num;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getBack() {
            return back;
        }

        public String getKuaidi_name() {
            return kuaidi_name;
        }

        public String getKuaidi_num() {
            return kuaidi_num;
        }
    }
}

package com.lanronix.bean;

public class HomeCouponBean {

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

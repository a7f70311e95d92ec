package com.lanronix.bean;

public class IncomeRecordBean {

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

        private String all_tx_money;
        private String all_money;
        private String all_ytx_money;
        private String all_wjs_money;
        private String by_yg;
        private String by_fg;
        private String by_tg;
        private String sy_yg;
        private String sy_fg;
        private String sy_tg;

        public String getAll_tx_money() {
            return all_tx_money;
        }

        public String getAll_money() {
            return all_money;
        }

        public String getAll_ytx_money() {
            return all_ytx_money;
        }

        public String getAll_wjs_money() {
            return all_wjs_money;
        }

        public String getBy_yg() {
            return by_yg;
        }

        public String getBy_fg() {
            return by_fg;
        }

        public String getBy_tg() {
            return by_tg;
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

package com.lanronix.bean;

import java.util.List;

public class PosterBean {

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

        private String appimg;
        private List<ListBean> list;

        public String getAppimg() {
            return appimg;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String cimg;
            private boolean select;

            public String getCimg() {
                return cimg;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

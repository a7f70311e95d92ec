/*
 * Gson target for a banner list reply, where each entry pairs a photo string with a gid.
 */
package com.lanronix.bean;

import java.util.List;

public class BannerBean {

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

        private String photo;
        /**
         * gid is kept as a string, unlike the int id in CatogroyListBean entries.
         */
        private String gid;

        public String getPhoto() {
            return photo;
        }

        public String getGid() {
            return gid;
        }
    }
}

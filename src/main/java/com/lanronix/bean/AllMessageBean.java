/*
 * Gson target for a reply whose data is a list of type and num pairs; type is read as a string and
 * num as an int.
 */
package com.lanronix.bean;

import java.util.List;

public class AllMessageBean {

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

        private String type;
        private int num;

        public String getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }
}

/*
 * Gson target for an address list reply: a code, a msg and a list of address entries.
 */
package com.lanronix.bean;

import java.io.Serializable;
import java.util.List;

public class AllAddressBean {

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

    /**
     * Serializable, so a whole entry can be put into an Intent or Bundle.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String tel;
        private String address;
        private int is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * The only setter, so the is_default flag can be changed on an entry already held without
         * parsing again.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}

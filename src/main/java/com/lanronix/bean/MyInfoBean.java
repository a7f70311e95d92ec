package com.lanronix.bean;

import java.io.Serializable;

public class MyInfoBean {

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

    public static class DataBean implements Serializable {

        private String avatar;
        private String nickname;
        private String mobile;
        private String province;
        private String city;
        private int sex;
        private int user_level_id;
        private int code;
        public String kefu;
        public String money;
        public String fg_money;
        public String tg_money;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getSex() {
            return sex;
        }

        public int getUser_level_id() {
            return user_level_id;
        }

        public int getCode() {
            return code;
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class VipRankingBean {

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

        private String avatar;
        private String nickname;
        private int dep;
        private int user_level_id;
        private String money;
        private String kzmoney;
        private String time;
        private String vip_num;
        private String code;
        private String img;
        private String p_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getDep() {
            return dep;
        }

        public int getUser_level_id() {
            return user_level_id;
        }

        public String getMoney() {
            return money;
        }

        public String getKzmoney() {
            return kzmoney;
        }

        public String getTime() {
            return time;
        }

        public String getVip_num() {
            return vip_num;
        }

        public String getCode() {
            return code;
        }

        public String getImg() {
            return img;
        }

        public String getP_name() {
            return p_name;
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class MyVipBean {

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

        private String vip_num;
        private String zs_vip_num;
        private String pt_vip_num;
        private String p_nickname;
        private String p_avatar;
        private String p_mobile;
        private String code;
        private List<ZsListBean> zs_list;
        private List<ZsListBean> zs_vip_list;
        private List<ZsListBean> pt_list;
        private List<ZsListBean> pt_vip_list;

        public String getVip_num() {
            return vip_num;
        }

        public String getZs_vip_num() {
            return zs_vip_num;
        }

        public String getPt_vip_num() {
            return pt_vip_num;
        }

        public String getP_nickname() {
            return p_nickname;
        }

        public String getP_avatar() {
            return p_avatar;
        }

        public String getP_mobile() {
            return p_mobile;
        }

        public String getCode() {
            return code;
        }

        public List<ZsListBean> getZs_list() {
            return zs_list;
        }

        public List<ZsListBean> getZs_vip_list() {
            return zs_vip_list;
        }

        public List<ZsListBean> getPt_list() {
            return pt_list;
        }

        public List<ZsListBean> getPt_vip_list() {
            return pt_vip_list;
        }

        public static class ZsListBean {

            private String avatar;
            private String nickname;
            private int user_level_id;
            private String id;
            private String pid;
            private String dep;
            private String create_time;
            private String vip_num;
            private String p_name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getUser_level_id() {
                return user_level_id;
            }

            public void setUser_level_id(int user_level_id) {
                this.user_level_id = user_level_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getDep() {
                return dep;
            }

            public void setDep(String dep) {
                this.dep = dep;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getVip_num() {
                return vip_num;
            }

            public void setVip_num(String vip_num) {
                this.vip_num = vip_num;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }
        }
    }
}

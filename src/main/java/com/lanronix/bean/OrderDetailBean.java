package com.lanronix.bean;

import java.util.List;

public class OrderDetailBean {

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

        private int id;
        private String order_sn;
        private int status;
        private int back;
        private int is_vip;
        private int flag;
        private String name;
        private String tel;
        private String address;
        private String price;
        private String post_remark;
        private String addtime;
        private String zftime;
        private String kuaidi_name;
        private String kuaidi_num;
        private String daojishu;
        private String back_money;
        private String back_yuanyin;
        private String back_addtime;
        private List<OrderProductBean> order_product;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getBack() {
            return back;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getFlag() {
            return flag;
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

        public String getPrice() {
            return price;
        }

        public String getPost_remark() {
            return post_remark;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getZftime() {
            return zftime;
        }

        public String getKuaidi_name() {
            return kuaidi_name;
        }

        public String getKuaidi_num() {
            return kuaidi_num;
        }

        public String getDaojishu() {
            return daojishu;
        }

        public String getBack_money() {
            return back_money;
        }

        public String getBack_yuanyin() {
            return back_yuanyin;
        }

        public String getBack_addtime() {
            return back_addtime;
        }

        public List<OrderProductBean> getOrder_product() {
            return order_product;
        }

        public static class OrderProductBean {

            private String img;
            private String name;
            private int num;
            private String price;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

/*
 * Gson target for a single goods detail reply, whose data is one object rather than a list. It
 * carries display text, several price strings, collect_status, image and video fields, and an
 * attribute list of options, each with its own id, title, price and kucun.
 */
package com.lanronix.bean;

import java.util.List;

public class CommodityDetailBean {

    private int code;
    private String msg;
    /**
     * Left null by Gson when the reply has no data key.
     */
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
        private String title;
        private String text;
        private String price;
        private String price_y;
        private String price_o;
        private String price_max;
        private String xiaoliang;
        private int collect_status;
        private String content;
        /**
         * A list of image strings, held next to the single photo string.
         */
        private List<String> photo_string;
        private String video;
        private String photo;
        /**
         * A String code inside data, separate from the int reply code on the outer class.
         */
        private String code;
        private String postage;
        private int type;
        private int num;
        private List<AttributeBean> attribute;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_y() {
            return price_y;
        }

        public String getPrice_o() {
            return price_o;
        }

        public String getPrice_max() {
            return price_max;
        }

        public String getXiaoliang() {
            return xiaoliang;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPhoto_string() {
            return photo_string;
        }

        public String getVideo() {
            return video;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCode() {
            return code;
        }

        public String getPostage() {
            return postage;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        /**
         * num is the only field with a setter, so the holder of a parsed object can change it
         * locally; Gson fills fields directly and does not call it.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public List<AttributeBean> getAttribute() {
            return attribute;
        }

        /**
         * One option of the goods; kucun is an int, while price is a string like the parent's.
         */
        public static class AttributeBean {

            private int id;
            private String title;
            private String price;
            private int kucun;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public int getKucun() {
                return kucun;
            }
        }
    }
}

package com.lanronix.bean;

import java.util.List;

public class HomepageTopBean {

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

        private List<BannerBean> banner;
        private List<IconsBean> icons;
        private List<VgoodBean> vgood;
        private String download_url;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public List<VgoodBean> getVgood() {
            return vgood;
        }

        public String getDownload_url() {
            return download_url;
        }

        public static class BannerBean {

            private String photo;
            private String gid;

            public String getPhoto() {
                return photo;
            }

            public String getGid() {
                return gid;
            }
        }

        public static class IconsBean {

            private int id;
            private String cimg;
            private String cname;

            public int getId() {
                return id;
            }

            public String getCimg() {
                return cimg;
            }

            public String getCname() {
                return cname;
            }
        }

        public static class VgoodBean {

            private int id;
            private String photo;
            private String title;
            private String price;
            private String price_y;

            public int getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_y() {
                return price_y;
            }
        }
    }
}

package com.lanronix.bean;

public class HomepageTopBean {

    public static class DataBean {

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

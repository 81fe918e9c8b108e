/*
 * Reads the app-configuration reply: data holds a list of carousel entries, each carrying one
 * image URL. The types have getters only, so values arrive when the reply is parsed.
 */
package com.telralin.lpp.bean;

import java.util.List;

/**
 * App configuration reply: the home carousel images.
 */
public class ConfigEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when the reply carries no carousels key.
         */
        private List<CarouselsBean> carousels;

        public List<CarouselsBean> getCarousels() {
            return carousels;
        }

        public static class CarouselsBean {
            /**
             * Image URL.
             */
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}

package com.telralin.lpp.bean;

/**
 * Application state of one job: onlineApp is 1 when the user has applied.
 */
public class JobAppGetEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any value other than 1 means not applied, including 0 when the key is missing.
         */
        private int onlineApp;

        public int getOnlineApp() {
            return onlineApp;
        }
    }
}

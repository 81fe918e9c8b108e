package com.telralin.lpp.bean;

/**
 * Reply to a job application: onlineApp is 1 once the application is stored.
 */
public class JobappEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any value other than 1 means the application was not stored.
         */
        private int onlineApp;

        public int getOnlineApp() {
            return onlineApp;
        }
    }
}

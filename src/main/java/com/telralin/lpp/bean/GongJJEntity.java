/*
 * Reads a housing-fund commission reply, exposing data.onlineApp as an int beside status and
 * description.
 */
package com.telralin.lpp.bean;

/**
 * Reply to a housing-fund commission.
 */
public class GongJJEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int onlineApp;

        public int getOnlineApp() {
            return onlineApp;
        }
    }
}

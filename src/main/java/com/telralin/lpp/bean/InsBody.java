/*
 * Builds the insurance commission request from onlineApp and a userInfo holding name, certificate
 * number, phone, chosen insurances and child records. Callers fill it through getters that create
 * each nested object or list on first read. For example, getUserInfo().getInsurances().add(item)
 * works on a fresh body with no setup. Parts never read stay null.
 */
package com.telralin.lpp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of a commercial-insurance commission; the nested parts are created on first read.
 */
public class InsBody {
    /**
     * An int here, unlike the boolean onlineApp of GongJJBody.
     */
    private int onlineApp;
    private UserInfoBean userInfo;

    public void setOnlineApp(int onlineApp) {
        this.onlineApp = onlineApp;
    }

    /**
     * Later calls return the same instance, so edits made through separate calls all land in one
     * userInfo.
     */
    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfoBean();
        }
        return userInfo;
    }

    public static class UserInfoBean {
        private String name;
        private String certNo;
        private String phone;
        private List<InsurancesBean> insurances;
        private List<ChildInfosBean> childInfos;

        public void setName(String name) {
            this.name = name;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the field itself, so items added to the list become part of the body.
         */
        public List<InsurancesBean> getInsurances() {
            if (insurances == null) {
                insurances = new ArrayList<>();
            }
            return insurances;
        }

        public List<ChildInfosBean> getChildInfos() {
            if (childInfos == null) {
                childInfos = new ArrayList<>();
            }
            return childInfos;
        }

        /**
         * One chosen insurance with its title, price and description, all as text.
         */
        public static class InsurancesBean {
            private String title;
            private String price;
            private String description;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * One child record with name, sex and birth, all as text.
         */
        public static class ChildInfosBean {
            private String name;
            private String sex;
            private String birth;

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }
        }
    }
}

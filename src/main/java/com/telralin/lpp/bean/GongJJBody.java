/*
 * Builds the housing-fund commission request. The caller sets onlineApp and attaches a
 * GongjijinBean with the person's name, certificate number, phone, city, account, base, start
 * month and extra proportion. Every value in the nested bean is a string, so the caller formats
 * amounts and months before setting them. With setters only, the object is filled and then sent.
 */
package com.telralin.lpp.bean;

/**
 * Request body of a housing-fund commission.
 */
public class GongJJBody {
    /**
     * A boolean here, while the reply in GongJJEntity reports onlineApp as an int.
     */
    private boolean onlineApp;
    private GongjijinBean gongjijin;

    public void setOnlineApp(boolean onlineApp) {
        this.onlineApp = onlineApp;
    }

    /**
     * Stays null unless set, so the housing-fund details go out only after this call.
     */
    public void setGongjijin(GongjijinBean gongjijin) {
        this.gongjijin = gongjijin;
    }

    public static class GongjijinBean {
        private String name;
        private String certNo;
        private String phone;
        private String city;
        private String account;
        private String base;
        private String startMonth;
        /**
         * Extra contribution ratio in percent, "0" when none.
         */
        private String proportion;

        public void setName(String name) {
            this.name = name;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}

/*
 * Extends BaseEntity with an onlineApp flag and a ShebaoBean of nine strings: name, certNo,
 * startMonth, city, base, phone, front, behind and oneInch. The outer entity stores the ShebaoBean
 * reference it is given, so edits made through getShebao() change that same object. getShebao
 * returns null until setShebao is called, because no default is created on read.
 */
package com.telralin.lpp.bean;

/**
 * 社保信息
 */
public class SecurityEntity extends BaseEntity {

    private boolean onlineApp;
    private ShebaoBean shebao;

    public boolean isOnlineApp() {
        return onlineApp;
    }

    public void setOnlineApp(boolean onlineApp) {
        this.onlineApp = onlineApp;
    }

    public ShebaoBean getShebao() {
        return shebao;
    }

    public void setShebao(ShebaoBean shebao) {
        this.shebao = shebao;
    }

    /**
     * The setters store every field as given, so startMonth and base carry whatever text they
     * receive with no parsing, range or format check, and an empty or null value passes through
     * unchanged.
     */
    public static class ShebaoBean {
        private String name;
        private String certNo;
        private String startMonth;
        private String city;
        private String base;
        private String phone;
        private String front;
        private String behind;
        private String oneInch;

        /**
         * The accessors follow the alphabetical order of the property names, not the field order
         * above.
         */
        public String getBase() {
            return base;
        }

        public void setBase(String base) {
            this.base = base;
        }

        public String getBehind() {
            return behind;
        }

        public void setBehind(String behind) {
            this.behind = behind;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOneInch() {
            return oneInch;
        }

        public void setOneInch(String oneInch) {
            this.oneInch = oneInch;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }
    }
}

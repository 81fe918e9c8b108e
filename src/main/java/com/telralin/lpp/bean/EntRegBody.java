/*
 * Holds an onlineApp flag and an EntRegisterBean whose client and phone strings sit beside an
 * EntServiceBean with entType and price strings. Unlike ChargeagentBody, the nested classes are
 * static and nothing is created on read, so getEntRegister and getEntService return null until
 * they are set. A caller builds the tree from the bottom up: fill an EntServiceBean, hand it to an
 * EntRegisterBean, then pass that to setEntRegister.
 */
package com.telralin.lpp.bean;

/**
 * 申请加入
 */
public class EntRegBody {
    private boolean onlineApp;
    private EntRegisterBean entRegister;

    public boolean isOnlineApp() {
        return onlineApp;
    }

    public void setOnlineApp(boolean onlineApp) {
        this.onlineApp = onlineApp;
    }

    public EntRegisterBean getEntRegister() {
        return entRegister;
    }

    public void setEntRegister(EntRegisterBean entRegister) {
        this.entRegister = entRegister;
    }

    /**
     * Because it is static, it can be built with new EntRegBody.EntRegisterBean() without an outer
     * EntRegBody.
     */
    public static class EntRegisterBean {
        private String client;
        private String phone;
        private EntServiceBean entService;

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public EntServiceBean getEntService() {
            return entService;
        }

        public void setEntService(EntServiceBean entService) {
            this.entService = entService;
        }

        public static class EntServiceBean {
            private String entType;
            private String price;

            public String getEntType() {
                return entType;
            }

            public void setEntType(String entType) {
                this.entType = entType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

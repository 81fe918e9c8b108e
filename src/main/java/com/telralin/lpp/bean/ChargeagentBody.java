/*
 * Holds a request body: an onlineApp flag plus a ChargeAgent carrying contact, name and phone
 * strings and an EntType with entType and price strings. ChargeAgent and EntType are inner
 * classes, not static ones, so each instance is tied to the object that built it. The lazy getters
 * let a caller fill a fresh body through getChargeAgent().getEntType() without ever getting null.
 */
package com.telralin.lpp.bean;

public class ChargeagentBody {
    private ChargeAgent chargeAgent;
    private boolean onlineApp;

    public ChargeAgent getChargeAgent() {
        // The agent is built on first read, so the field is written as a side effect, and a get
        // after setChargeAgent(null) returns a new empty agent.
        if (chargeAgent == null) {
            chargeAgent = new ChargeAgent();
        }
        return chargeAgent;
    }

    public void setChargeAgent(ChargeAgent chargeAgent) {
        this.chargeAgent = chargeAgent;
    }

    public boolean isOnlineApp() {
        return onlineApp;
    }

    public void setOnlineApp(boolean onlineApp) {
        this.onlineApp = onlineApp;
    }

    public class ChargeAgent {
        private String contact;
        private EntType entType;
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public EntType getEntType() {
            if (entType == null) {
                entType = new EntType();
            }
            return entType;
        }

        public void setEntType(EntType entType) {
            this.entType = entType;
        }

        public class EntType {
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

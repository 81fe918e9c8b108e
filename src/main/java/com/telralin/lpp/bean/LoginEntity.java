/*
 * Reads the login reply: the session token sits beside status and description, while data holds
 * the mobile and four nested parts. These are the trade-password state, the one-time code state,
 * identity info with the ID card image file ids, and the e-account with sub-account, bound card
 * and phone. The state flags are ints, where 1 means the step is done.
 */
package com.telralin.lpp.bean;

/**
 * Login reply: the session token at the top level and the user's account state under data.
 */
public class LoginEntity extends BaseEntity {
    /**
     * Top-level field, outside data, so it is read even when data is absent.
     */
    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The account's mobile number, kept apart from the e-account phone below.
         */
        private String mobile;
        private DealInfoBean dealInfo;
        private OnceAuthBean onceAuth;
        private InfoBean info;
        /**
         * Read from the reply key eAccount, while its getter is named getEAccount.
         */
        private EAccountBean eAccount;

        public String getMobile() {
            return mobile;
        }

        public DealInfoBean getDealInfo() {
            return dealInfo;
        }

        public OnceAuthBean getOnceAuth() {
            return onceAuth;
        }

        public InfoBean getInfo() {
            return info;
        }

        public EAccountBean getEAccount() {
            return eAccount;
        }

        public static class DealInfoBean {
            /**
             * 1 once the e-account trade password has been set.
             */
            private int updated;

            public int getUpdated() {
                return updated;
            }
        }

        public static class OnceAuthBean {
            /**
             * 1 once the one-time identity code has been used.
             */
            private int oncePwdUsed;

            public int getOncePwdUsed() {
                return oncePwdUsed;
            }
        }

        public static class InfoBean {
            private String name;
            private String certFrontFile;
            private String certBehindFile;

            public String getName() {
                return name;
            }

            public String getCertFrontFile() {
                return certFrontFile;
            }

            public String getCertBehindFile() {
                return certBehindFile;
            }
        }

        /**
         * Each field is filled from the reply key with the same name, so renaming a field leaves
         * its value null.
         */
        public static class EAccountBean {
            private String subAcctNo;
            private String bindCardNo;
            private String mobllePhone;

            public String getSubAcctNo() {
                return subAcctNo;
            }

            public String getBindCardNo() {
                return bindCardNo;
            }

            public String getMobllePhone() {
                return mobllePhone;
            }
        }
    }
}

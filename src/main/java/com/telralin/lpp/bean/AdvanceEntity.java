package com.telralin.lpp.bean;

/**
 * Salary-advance login reply: whether the advance account is open and the page to load.
 */
public class AdvanceEntity extends BaseEntity {
    /**
     * Left null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * -1 when the advance account is not opened.
         */
        private int prePayAccountStatus;
        private String loginUrl;

        /**
         * Compare with -1 to tell an unopened account; this class does not tell other values
         * apart.
         */
        public int getPrePayAccountStatus() {
            return prePayAccountStatus;
        }

        public String getLoginUrl() {
            return loginUrl;
        }
    }
}

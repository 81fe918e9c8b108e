package com.telralin.lpp.bean;

/**
 * Reply to the first identity check; data holds the verified name and mobile.
 */
public class FirstLoginEntity extends BaseEntity {
    /**
     * Left null when the reply has no data object, so read status first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

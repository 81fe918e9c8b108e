package com.telralin.lpp.bean;

/**
 * Seven-day annualised rate of one day.
 */
public class Zhcj0020Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Percent as text, e.g. "2.65".
         */
        private String sevenRate;

        /**
         * Text in percent: "2.65" means 2.65%, not 0.0265; parse before any arithmetic.
         */
        public String getSevenRate() {
            return sevenRate;
        }
    }
}

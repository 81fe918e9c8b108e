package com.telralin.lpp.bean;

import java.util.List;

/**
 * Page of daily seven-day annualised rates.
 */
public class Zhcj0020SEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjsBean> objs;

        public List<ObjsBean> getObjs() {
            return objs;
        }

        public static class ObjsBean {
            /**
             * yyyyMMdd.
             */
            private String date;
            /**
             * Percent as text; the chart parses it with Float.valueOf.
             */
            private String sevenRate;

            /**
             * Fixed-width digits, so string order is date order.
             */
            public String getDate() {
                return date;
            }

            /**
             * Float.valueOf throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            public String getSevenRate() {
                return sevenRate;
            }
        }
    }
}

package com.telralin.lpp.bean;

import java.util.List;

/**
 * Page of daily incomes, with the total row count and the accumulated income.
 */
public class Zhcj0021SEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Number of rows over all pages.
         */
        private int count;
        /**
         * Covers all rows, so summing one page's incomes need not give it.
         */
        private double incomes;
        private List<ObjsBean> objs;

        public int getCount() {
            return count;
        }

        public double getIncomes() {
            return incomes;
        }

        public List<ObjsBean> getObjs() {
            return objs;
        }

        public static class ObjsBean {
            /**
             * yyyyMMdd.
             */
            private String date;
            private double income;

            public String getDate() {
                return date;
            }

            public double getIncome() {
                return income;
            }
        }
    }
}

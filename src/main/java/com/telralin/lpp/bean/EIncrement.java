/*
 * Declares a row type for e-account increments nested two levels deep. EIncrement and DataBean
 * have no fields of their own. DetailBean pairs a time string with an increment string, both kept
 * as text.
 */
package com.telralin.lpp.bean;

/**
 * E-account increment rows (date and gain) shown by the salary increment screen.
 */
public class EIncrement {

    public static class DataBean {

        public static class DetailBean {
            private String time;
            private String increment;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIncrement() {
                return increment;
            }

            public void setIncrement(String increment) {
                this.increment = increment;
            }
        }
    }
}

/*
 * Builds the request body for a work-visa commission through setters. getJobVisa() and
 * getVisaService() create their part on the first call and return that same object afterwards.
 * Callers therefore fill nested fields through the getters, as in
 * body.getJobVisa().getVisaService().setTitle(title). A part that is never fetched stays null.
 */
package com.telralin.lpp.bean;

/**
 * Request body of a work-visa commission; the nested parts are created on first read.
 */
public class VisaBody {
    /**
     * Stays false until setOnlineApp is called.
     */
    private boolean onlineApp;
    private JobVisa jobVisa;

    public void setOnlineApp(boolean onlineApp) {
        this.onlineApp = onlineApp;
    }

    public JobVisa getJobVisa() {
        // Creating the object only once makes every later call return the same object, so values
        // set through one call are still there on the next.
        if (jobVisa == null) {
            jobVisa = new JobVisa();
        }
        return jobVisa;
    }

    public static class JobVisa {
        private String name;
        private String address;
        private String contact;
        private String nationality;
        private String phone;
        private VisaService visaService;

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public VisaService getVisaService() {
            if (visaService == null) {
                visaService = new VisaService();
            }
            return visaService;
        }

        public static class VisaService {
            private String title;
            private String price;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

package com.telralin.lpp.bean;

import java.util.List;

/**
 * A page of the user's job applications: jobs[i] is the job of application jobApps[i].
 */
public class JobAppsEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total over all pages.
         */
        private long count;
        private List<JobsBean> jobs;
        private List<JobAppsBean> jobApps;

        public long getCount() {
            return count;
        }

        public List<JobsBean> getJobs() {
            return jobs;
        }

        public List<JobAppsBean> getJobApps() {
            return jobApps;
        }

        public static class JobsBean {
            private String id;
            private String title;
            private LocationBean location;
            private JobPayBean jobPay;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public LocationBean getLocation() {
                return location;
            }

            public JobPayBean getJobPay() {
                return jobPay;
            }

            public static class LocationBean {
                private String city;

                public String getCity() {
                    return city;
                }
            }

            public static class JobPayBean {
                private int lower;
                private int upper;
                private List<String> welfares;

                public int getLower() {
                    return lower;
                }

                public int getUpper() {
                    return upper;
                }

                public List<String> getWelfares() {
                    return welfares;
                }
            }
        }

        public static class JobAppsBean {
            /**
             * Id of the application record, used to delete it.
             */
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}

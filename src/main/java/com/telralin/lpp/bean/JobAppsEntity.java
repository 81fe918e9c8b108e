/*
 * Reads one page of the user's job applications. count is the total, and jobs and jobApps are
 * parallel lists that pair by index. The job entries reuse JobsEntity's location and pay types
 * rather than defining their own.
 */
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
        /**
         * Must stay the same length as jobApps. Removing an entry from one list without the other
         * pairs each later job with the wrong application id.
         */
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

        /**
         * A reduced job record with only id, title, location and pay. Unlike JobsEntity's
         * JobsBean, it is not Parcelable.
         */
        public static class JobsBean {
            private String id;
            private String title;
            private JobsEntity.DataBean.JobsBean.LocationBean location;
            private JobsEntity.DataBean.JobsBean.JobPayBean jobPay;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public JobsEntity.DataBean.JobsBean.LocationBean getLocation() {
                return location;
            }

            public JobsEntity.DataBean.JobsBean.JobPayBean getJobPay() {
                return jobPay;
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

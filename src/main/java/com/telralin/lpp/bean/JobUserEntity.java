package com.telralin.lpp.bean;

/**
 * Reply to saving the job-seeker profile; data echoes the saved profile.
 */
public class JobUserEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Same type as JobUserGetEntity's profile, so the saved echo can stand in for a loaded
         * one.
         */
        private JobUserGetEntity.DataBean.UserJobInfoBean userJobInfo;

        public JobUserGetEntity.DataBean.UserJobInfoBean getUserJobInfo() {
            return userJobInfo;
        }
    }
}

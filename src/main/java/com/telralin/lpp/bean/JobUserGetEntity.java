/*
 * Reads the job-seeker profile reply. data.userJobInfo carries name, job title, phone, location,
 * salary and working years, all as strings. JobUserEntity declares its echoed profile with this
 * same UserJobInfoBean, so a change here changes that reply's shape too.
 */
package com.telralin.lpp.bean;

/**
 * The user's job-seeker profile.
 */
public class JobUserGetEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserJobInfoBean userJobInfo;

        public UserJobInfoBean getUserJobInfo() {
            return userJobInfo;
        }

        /**
         * Read-only counterpart of LppRequestBody.UserJobInfo, with the same six fields.
         */
        public static class UserJobInfoBean {
            private String name;
            private String jobTitle;
            private String phone;
            private String location;
            private String salary;
            private String workingYear;

            public String getName() {
                return name;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public String getPhone() {
                return phone;
            }

            public String getLocation() {
                return location;
            }

            public String getSalary() {
                return salary;
            }

            public String getWorkingYear() {
                return workingYear;
            }

            /**
             * Prints every field, phone included. A missing value shows as the text null inside
             * the quotes, as in name='null'.
             */
            @Override
            public String toString() {
                return "UserJobInfoBean{name='" + name + "', jobTitle='" + jobTitle + "', phone='"
                        + phone + "', location='" + location + "', salary='" + salary
                        + "', workingYear='" + workingYear + "'}";
            }
        }
    }
}

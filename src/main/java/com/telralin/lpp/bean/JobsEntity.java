/*
 * Reads one page of job postings: count is the total across pages and jobs holds the current page.
 * Each JobsBean, with its nested LocationBean and JobPayBean, implements Parcelable so a posting
 * can travel whole inside an Intent or Bundle. In every class, writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order. Gson's SerializedName maps the reply's
 * description key onto descriptionX.
 */
package com.telralin.lpp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of job postings with the total number that match.
 */
public class JobsEntity extends BaseEntity {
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
         * Null when the reply carries no jobs key.
         */
        private List<JobsBean> jobs;

        public long getCount() {
            return count;
        }

        public List<JobsBean> getJobs() {
            return jobs;
        }

        /**
         * One posting; passed to the detail screen as a Parcelable.
         */
        public static class JobsBean implements Parcelable {
            /**
             * Key sent back as jobId by the favourite and apply calls.
             */
            private String id;
            /**
             * Posting number shown to the user.
             */
            private String jobId;
            private String title;
            private LocationBean location;
            private JobPayBean jobPay;
            /**
             * The job's duties; the name differs from the key so it is not taken for the
             * reply's description.
             */
            @SerializedName("description")
            private String descriptionX;
            private String requirement;

            public String getId() {
                return id;
            }

            public String getJobId() {
                return jobId;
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

            public String getDescriptionX() {
                return descriptionX;
            }

            public String getRequirement() {
                return requirement;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, jobId, title, location, jobPay, descriptionX and requirement in this
             * order. The Parcel constructor reads them back in the same order. A new field must be
             * added to both at the same position, or every later field is read from the wrong
             * slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.jobId);
                dest.writeString(this.title);
                // writeParcelable writes the class name and then the object, or a null marker, so
                // a null location or jobPay comes back as null.
                dest.writeParcelable(this.location, flags);
                dest.writeParcelable(this.jobPay, flags);
                dest.writeString(this.descriptionX);
                dest.writeString(this.requirement);
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-argument
             * one.
             */
            public JobsBean() {
            }

            protected JobsBean(Parcel in) {
                this.id = in.readString();
                this.jobId = in.readString();
                this.title = in.readString();
                // The class loader resolves the class name that writeParcelable stored. Passing
                // the wrong loader can fail to find app classes.
                this.location = in.readParcelable(LocationBean.class.getClassLoader());
                this.jobPay = in.readParcelable(JobPayBean.class.getClassLoader());
                this.descriptionX = in.readString();
                this.requirement = in.readString();
            }

            /**
             * Must be a public static final field named CREATOR, which Parcel finds by reflection
             * to rebuild a JobsBean.
             */
            public static final Creator<JobsBean> CREATOR = new Creator<JobsBean>() {
                @Override
                public JobsBean createFromParcel(Parcel source) {
                    return new JobsBean(source);
                }

                @Override
                public JobsBean[] newArray(int size) {
                    // Returns an array of nulls of the given size, used when an array of postings
                    // is unparcelled.
                    return new JobsBean[size];
                }
            };

            /**
             * Holds where the job is, as city and district names.
             */
            public static class LocationBean implements Parcelable {
                private String city;
                private String district;

                public String getCity() {
                    return city;
                }

                public String getDistrict() {
                    return district;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes city and then district; the constructor below reads them in that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.city);
                    dest.writeString(this.district);
                }

                public LocationBean() {
                }

                protected LocationBean(Parcel in) {
                    this.city = in.readString();
                    this.district = in.readString();
                }

                public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
                    @Override
                    public LocationBean createFromParcel(Parcel source) {
                        return new LocationBean(source);
                    }

                    @Override
                    public LocationBean[] newArray(int size) {
                        return new LocationBean[size];
                    }
                };
            }

            /**
             * Monthly pay range in yuan (0 for an open bound) and the welfare tags.
             */
            public static class JobPayBean implements Parcelable {
                /**
                 * For example, lower 3000 with upper 0 means from 3000 yuan with no upper bound.
                 */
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

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Both bounds travel as plain ints, so a 0 open bound comes back as 0.
                    dest.writeInt(this.lower);
                    dest.writeInt(this.upper);
                    // writeStringList stores the count and then each string, or -1 for a null
                    // list. createStringArrayList turns that back into null or a new ArrayList.
                    dest.writeStringList(this.welfares);
                }

                public JobPayBean() {
                }

                protected JobPayBean(Parcel in) {
                    this.lower = in.readInt();
                    this.upper = in.readInt();
                    this.welfares = in.createStringArrayList();
                }

                /**
                 * Rebuilds a JobPayBean from a Parcel for the readParcelable call in JobsBean.
                 */
                public static final Creator<JobPayBean> CREATOR = new Creator<JobPayBean>() {
                    @Override
                    public JobPayBean createFromParcel(Parcel source) {
                        return new JobPayBean(source);
                    }

                    @Override
                    public JobPayBean[] newArray(int size) {
                        return new JobPayBean[size];
                    }
                };
            }
        }
    }
}

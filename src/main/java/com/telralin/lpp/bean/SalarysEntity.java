/*
 * Holds a salary-list reply: data wraps a list of months, each an ObjsBean with its date and a
 * list of DetailBean items. ObjsBean and DetailBean implement Parcelable, so a month can travel in
 * an Intent. ObjsBean writes its list with writeTypedList, which calls each DetailBean's
 * writeToParcel, and rebuilds it through DetailBean.CREATOR. Only the Parcel constructors assign
 * the fields in code; the getters just return them.
 */
package com.telralin.lpp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Salary list reply: one entry per month, each with its salary items.
 */
public class SalarysEntity extends BaseEntity {
    /**
     * Stays null when the reply carries no data object, and getData() then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjsBean> objs;

        public List<ObjsBean> getObjs() {
            return objs;
        }

        /**
         * One month's salary; passed to the detail screen as a Parcelable.
         */
        public static class ObjsBean implements Parcelable {
            /**
             * "yyyy-MM..." (year at 0-3, month at 5-6).
             */
            private String salaryDate;
            /**
             * May be null: writeTypedList writes a null list as a marker, and createTypedArrayList
             * turns that marker back into null.
             */
            private List<DetailBean> detail;

            public String getSalaryDate() {
                return salaryDate;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so 0 is the right flag set.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is salaryDate, then detail. The Parcel constructor must read in
                // exactly this order, or the date would be read from the list's bytes.
                dest.writeString(this.salaryDate);
                dest.writeTypedList(this.detail);
            }

            public ObjsBean() {
            }

            protected ObjsBean(Parcel in) {
                this.salaryDate = in.readString();
                // Rebuilds each item with DetailBean.CREATOR, so DetailBean's own read and write
                // orders must match too.
                this.detail = in.createTypedArrayList(DetailBean.CREATOR);
            }

            /**
             * Android looks up this static field by name when it unparcels an ObjsBean, for
             * example from Intent extras. It must stay public static final and be named CREATOR.
             */
            public static final Creator<ObjsBean> CREATOR = new Creator<ObjsBean>() {
                @Override
                public ObjsBean createFromParcel(Parcel source) {
                    return new ObjsBean(source);
                }

                @Override
                public ObjsBean[] newArray(int size) {
                    return new ObjsBean[size];
                }
            };

            /**
             * One salary item; field "45" is the net pay.
             */
            public static class DetailBean implements Parcelable {
                private String field;
                private String name;
                private String value;

                public String getField() {
                    return field;
                }

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Three strings in the order field, name, value; the Parcel constructor reads
                    // them back in the same order, and any of them may be null.
                    dest.writeString(this.field);
                    dest.writeString(this.name);
                    dest.writeString(this.value);
                }

                public DetailBean() {
                }

                protected DetailBean(Parcel in) {
                    this.field = in.readString();
                    this.name = in.readString();
                    this.value = in.readString();
                }

                public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                    @Override
                    public DetailBean createFromParcel(Parcel source) {
                        return new DetailBean(source);
                    }

                    @Override
                    public DetailBean[] newArray(int size) {
                        return new DetailBean[size];
                    }
                };
            }
        }
    }
}

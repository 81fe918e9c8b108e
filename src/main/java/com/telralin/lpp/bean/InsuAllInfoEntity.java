/*
 * Keeps a three-level tree of insurance figures that can be written to and rebuilt from an Android
 * Parcel: an outer entity wraps one DataBeanX, which holds a message, a success flag and a list of
 * DataBean records. Each record has an id, a date string and, for eleven insurance kinds, a city,
 * a company fee, a company ratio, a maximum base, a minimum base, a personal fee and a personal
 * ratio. Writing goes top-down. The outer writeToParcel hands the wrapper to writeParcelable, the
 * wrapper writes its list with writeTypedList, and each record writes its fields one after
 * another. Reading mirrors this through each CREATOR and the protected Parcel constructors, which
 * must read values in exactly the order and with exactly the types they were written.
 */
package com.telralin.lpp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the parcelable tree. Its parcel form is only the one nested DataBeanX, written together
 * with its class name so the reader can locate DataBeanX.CREATOR again.
 */
public class InsuAllInfoEntity extends BaseEntity implements Parcelable{

    /**
     * The only payload at this level. It is null until setData or the Parcel constructor assigns
     * it, and writeParcelable and readParcelable carry a null value through a round trip as null.
     */
    private DataBeanX data;

    /**
     * Returns the stored wrapper itself, not a copy, so changes made through it are seen by every
     * other holder of this entity.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Stores the given reference as it is. Passing null clears the payload, and the payload is
     * then parceled as null.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records DataBeanX's class name and then calls its writeToParcel with the
        // same flags. That stored name is what lets readParcelable in the Parcel constructor pick
        // the right creator when the entity is restored.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves data null, so code that builds the entity by hand has to call setData before anything
     * reads the wrapper.
     */
    public InsuAllInfoEntity() {
    }

    /**
     * Rebuilds the entity from a parcel written by writeToParcel above, and the CREATOR calls it.
     * Passing DataBeanX's class loader lets readParcelable load the app class named in the parcel;
     * a null loader would fall back to the framework loader.
     */
    protected InsuAllInfoEntity(Parcel in) {
        this.data = in.readParcelable(DataBeanX.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by its exact name when it restores an
     * InsuAllInfoEntity by class name. Renaming or removing it therefore breaks unparceling.
     */
    public static final Creator<InsuAllInfoEntity> CREATOR = new Creator<InsuAllInfoEntity>() {
        @Override
        public InsuAllInfoEntity createFromParcel(Parcel source) {
            // Delegates to the protected constructor so that all read logic sits next to the write
            // logic it has to mirror.
            return new InsuAllInfoEntity(source);
        }

        @Override
        public InsuAllInfoEntity[] newArray(int size) {
            // Only allocates the array; every slot starts as null and the caller fills it.
            return new InsuAllInfoEntity[size];
        }
    };

    /**
     * Middle level holding a status message, a success flag and the list of records. It is
     * parceled inside InsuAllInfoEntity and can also be parceled on its own through its CREATOR.
     */
    public static class DataBeanX implements Parcelable{

        /**
         * Free text stored next to the flag. It may be null, which writeString and readString
         * carry through unchanged.
         */
        private String message;
        /**
         * Defaults to false, so a wrapper built with the no-argument constructor reports false
         * until setSuccess(true) is called.
         */
        private boolean success;
        /**
         * The record list may be null, empty or hold several entries, and each of these shapes
         * survives a parcel round trip. A null list comes back as null rather than as an empty
         * list, and a null element inside the list also comes back as null.
         */
        private List<DataBean> data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Plain read of the flag; nothing here derives it from the message or from the list
         * contents.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Hands out the stored list itself, so adding or removing records through it changes what
         * the next writeToParcel writes.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list instance without copying it, so the caller and this wrapper
         * share one list afterwards.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            // The flag is packed into a single byte, with true stored as 1 and false as 0.
            dest.writeByte(this.success ? (byte) 1 : (byte) 0);
            // writeTypedList writes the element count first, or -1 for a null list. For each
            // element it then writes a 1 followed by the element's fields, or a 0 for a null
            // element. No class names are written, so the reader has to be given DataBean.CREATOR
            // directly.
            dest.writeTypedList(this.data);
        }

        /**
         * Leaves message and data null and success false.
         */
        public DataBeanX() {
        }

        /**
         * Reads the three values back in the order writeToParcel wrote them; the CREATOR calls
         * this constructor.
         */
        protected DataBeanX(Parcel in) {
            this.message = in.readString();
            // Any nonzero byte counts as true, so the 1 written above comes back as true and the 0
            // as false. A byte of 2 would also read as true.
            this.success = in.readByte() != 0;
            // A count of -1 yields null. Otherwise this yields a new ArrayList of that size whose
            // entries are built by DataBean.CREATOR, or left null where a 0 marker was written.
            // For example, a list of two records is read as the count 2, then a 1 and the first
            // record's fields, then a 1 and the second record's fields.
            this.data = in.createTypedArrayList(DataBean.CREATOR);
        }

        /**
         * Needed under this exact name so that readParcelable in InsuAllInfoEntity can restore the
         * wrapper from the class name stored in the parcel.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel source) {
                return new DataBeanX(source);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        /**
         * Leaf record made of an id, a date string and seven fields per insurance kind. Fields are
         * plain values with pass-through accessors, and the parcel code writes and reads every one
         * of them in declaration order, group by group.
         */
        public static class DataBean implements Parcelable{

            /**
             * Disability group. Here, as in most groups, the city and both fees are strings while
             * the ratios and bases are doubles. The doubles default to 0.0 when never set, so an
             * unset ratio cannot be told apart from a real zero.
             */
            private String disabilityCity;
            private String disabilityCompanyFee;
            private double disabilityCompanyRatio;
            private double disabilityMaxBase;
            private double disabilityMinBase;
            private String disabilityPersonFee;
            private double disabilityPersonRatio;
            /**
             * Employment group, with the same field types and parcel layout as the disability
             * group.
             */
            private String employmentCity;
            private String employmentCompanyFee;
            private double employmentCompanyRatio;
            private double employmentMaxBase;
            private double employmentMinBase;
            private String employmentPersonFee;
            private double employmentPersonRatio;
            /**
             * Housing group, with the same field types and parcel layout as the disability group.
             */
            private String housingCity;
            private String housingCompanyFee;
            private double housingCompanyRatio;
            private double housingMaxBase;
            private double housingMinBase;
            private String housingPersonFee;
            private double housingPersonRatio;
            /**
             * Integer key of the record, 0 when unset. It sits between the housing and maternity
             * groups in the parcel as well as in the declarations.
             */
            private int id;
            /**
             * Date kept as an unparsed string; nothing in this class checks its format or converts
             * it.
             */
            private String insuDate;
            /**
             * Maternity group, with the same field types and parcel layout as the disability
             * group.
             */
            private String maternityCity;
            private String maternityCompanyFee;
            private double maternityCompanyRatio;
            private double maternityMaxBase;
            private double maternityMinBase;
            private String maternityPersonFee;
            private double maternityPersonRatio;
            /**
             * Medical group, with the same field types and parcel layout as the disability group.
             */
            private String medicalCity;
            private String medicalCompanyFee;
            private double medicalCompanyRatio;
            private double medicalMaxBase;
            private double medicalMinBase;
            private String medicalPersonFee;
            private double medicalPersonRatio;
            /**
             * otherInsu group, with the same field types and parcel layout as the disability
             * group.
             */
            private String otherInsuCity;
            private String otherInsuCompanyFee;
            private double otherInsuCompanyRatio;
            private double otherInsuMaxBase;
            private double otherInsuMinBase;
            private String otherInsuPersonFee;
            private double otherInsuPersonRatio;
            /**
             * Pension group, with the same field types and parcel layout as the disability group.
             */
            private String pensionCity;
            private String pensionCompanyFee;
            private double pensionCompanyRatio;
            private double pensionMaxBase;
            private double pensionMinBase;
            private String pensionPersonFee;
            private double pensionPersonRatio;
            /**
             * subHousing group, with the same field types and parcel layout as the disability
             * group.
             */
            private String subHousingCity;
            private String subHousingCompanyFee;
            private double subHousingCompanyRatio;
            private double subHousingMaxBase;
            private double subHousingMinBase;
            private String subHousingPersonFee;
            private double subHousingPersonRatio;
            /**
             * supMedical group. Unlike the double-based groups, all seven of its fields are
             * strings, ratios and bases included, so they may be null or any text. Callers must
             * parse them before doing arithmetic, and the parcel code uses writeString and
             * readString for every one of them.
             */
            private String supMedicalCity;
            private String supMedicalCompanyFee;
            private String supMedicalCompanyRatio;
            private String supMedicalMaxBase;
            private String supMedicalMinBase;
            private String supMedicalPersonFee;
            private String supMedicalPersonRatio;
            /**
             * supPension group. Like the supMedical group, all seven fields are strings and are
             * parceled as strings.
             */
            private String supPensionCity;
            private String supPensionCompanyFee;
            private String supPensionCompanyRatio;
            private String supPensionMaxBase;
            private String supPensionMinBase;
            private String supPensionPersonFee;
            private String supPensionPersonRatio;
            /**
             * unemployment group, laid out like the disability group. It is the last group written
             * to and read from the parcel.
             */
            private String unemploymentCity;
            private String unemploymentCompanyFee;
            private double unemploymentCompanyRatio;
            private double unemploymentMaxBase;
            private double unemploymentMinBase;
            private String unemploymentPersonFee;
            private double unemploymentPersonRatio;

            public String getDisabilityCity() {
                return disabilityCity;
            }

            public void setDisabilityCity(String disabilityCity) {
                this.disabilityCity = disabilityCity;
            }

            public String getDisabilityCompanyFee() {
                return disabilityCompanyFee;
            }

            public void setDisabilityCompanyFee(String disabilityCompanyFee) {
                this.disabilityCompanyFee = disabilityCompanyFee;
            }

            /**
             * Returns the stored double unchanged. No accessor in this class clamps a ratio or
             * checks that a minimum base stays at or below its maximum.
             */
            public double getDisabilityCompanyRatio() {
                return disabilityCompanyRatio;
            }

            public void setDisabilityCompanyRatio(double disabilityCompanyRatio) {
                this.disabilityCompanyRatio = disabilityCompanyRatio;
            }

            public double getDisabilityMaxBase() {
                return disabilityMaxBase;
            }

            public void setDisabilityMaxBase(double disabilityMaxBase) {
                this.disabilityMaxBase = disabilityMaxBase;
            }

            public double getDisabilityMinBase() {
                return disabilityMinBase;
            }

            public void setDisabilityMinBase(double disabilityMinBase) {
                this.disabilityMinBase = disabilityMinBase;
            }

            /**
             * Fee values come back as the stored strings, so any numeric use needs parsing and a
             * null check.
             */
            public String getDisabilityPersonFee() {
                return disabilityPersonFee;
            }

            public void setDisabilityPersonFee(String disabilityPersonFee) {
                this.disabilityPersonFee = disabilityPersonFee;
            }

            public double getDisabilityPersonRatio() {
                return disabilityPersonRatio;
            }

            public void setDisabilityPersonRatio(double disabilityPersonRatio) {
                this.disabilityPersonRatio = disabilityPersonRatio;
            }

            public String getEmploymentCity() {
                return employmentCity;
            }

            public void setEmploymentCity(String employmentCity) {
                this.employmentCity = employmentCity;
            }

            public String getEmploymentCompanyFee() {
                return employmentCompanyFee;
            }

            public void setEmploymentCompanyFee(String employmentCompanyFee) {
                this.employmentCompanyFee = employmentCompanyFee;
            }

            public double getEmploymentCompanyRatio() {
                return employmentCompanyRatio;
            }

            public void setEmploymentCompanyRatio(double employmentCompanyRatio) {
                this.employmentCompanyRatio = employmentCompanyRatio;
            }

            public double getEmploymentMaxBase() {
                return employmentMaxBase;
            }

            public void setEmploymentMaxBase(double employmentMaxBase) {
                this.employmentMaxBase = employmentMaxBase;
            }

            public double getEmploymentMinBase() {
                return employmentMinBase;
            }

            public void setEmploymentMinBase(double employmentMinBase) {
                this.employmentMinBase = employmentMinBase;
            }

            public String getEmploymentPersonFee() {
                return employmentPersonFee;
            }

            public void setEmploymentPersonFee(String employmentPersonFee) {
                this.employmentPersonFee = employmentPersonFee;
            }

            public double getEmploymentPersonRatio() {
                return employmentPersonRatio;
            }

            public void setEmploymentPersonRatio(double employmentPersonRatio) {
                this.employmentPersonRatio = employmentPersonRatio;
            }

            public String getHousingCity() {
                return housingCity;
            }

            public void setHousingCity(String housingCity) {
                this.housingCity = housingCity;
            }

            public String getHousingCompanyFee() {
                return housingCompanyFee;
            }

            public void setHousingCompanyFee(String housingCompanyFee) {
                this.housingCompanyFee = housingCompanyFee;
            }

            public double getHousingCompanyRatio() {
                return housingCompanyRatio;
            }

            public void setHousingCompanyRatio(double housingCompanyRatio) {
                this.housingCompanyRatio = housingCompanyRatio;
            }

            public double getHousingMaxBase() {
                return housingMaxBase;
            }

            public void setHousingMaxBase(double housingMaxBase) {
                this.housingMaxBase = housingMaxBase;
            }

            public double getHousingMinBase() {
                return housingMinBase;
            }

            public void setHousingMinBase(double housingMinBase) {
                this.housingMinBase = housingMinBase;
            }

            public String getHousingPersonFee() {
                return housingPersonFee;
            }

            public void setHousingPersonFee(String housingPersonFee) {
                this.housingPersonFee = housingPersonFee;
            }

            public double getHousingPersonRatio() {
                return housingPersonRatio;
            }

            public void setHousingPersonRatio(double housingPersonRatio) {
                this.housingPersonRatio = housingPersonRatio;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInsuDate() {
                return insuDate;
            }

            public void setInsuDate(String insuDate) {
                this.insuDate = insuDate;
            }

            public String getMaternityCity() {
                return maternityCity;
            }

            public void setMaternityCity(String maternityCity) {
                this.maternityCity = maternityCity;
            }

            public String getMaternityCompanyFee() {
                return maternityCompanyFee;
            }

            public void setMaternityCompanyFee(String maternityCompanyFee) {
                this.maternityCompanyFee = maternityCompanyFee;
            }

            public double getMaternityCompanyRatio() {
                return maternityCompanyRatio;
            }

            public void setMaternityCompanyRatio(double maternityCompanyRatio) {
                this.maternityCompanyRatio = maternityCompanyRatio;
            }

            public double getMaternityMaxBase() {
                return maternityMaxBase;
            }

            public void setMaternityMaxBase(double maternityMaxBase) {
                this.maternityMaxBase = maternityMaxBase;
            }

            public double getMaternityMinBase() {
                return maternityMinBase;
            }

            public void setMaternityMinBase(double maternityMinBase) {
                this.maternityMinBase = maternityMinBase;
            }

            public String getMaternityPersonFee() {
                return maternityPersonFee;
            }

            public void setMaternityPersonFee(String maternityPersonFee) {
                this.maternityPersonFee = maternityPersonFee;
            }

            public double getMaternityPersonRatio() {
                return maternityPersonRatio;
            }

            public void setMaternityPersonRatio(double maternityPersonRatio) {
                this.maternityPersonRatio = maternityPersonRatio;
            }

            public String getMedicalCity() {
                return medicalCity;
            }

            public void setMedicalCity(String medicalCity) {
                this.medicalCity = medicalCity;
            }

            public String getMedicalCompanyFee() {
                return medicalCompanyFee;
            }

            public void setMedicalCompanyFee(String medicalCompanyFee) {
                this.medicalCompanyFee = medicalCompanyFee;
            }

            public double getMedicalCompanyRatio() {
                return medicalCompanyRatio;
            }

            public void setMedicalCompanyRatio(double medicalCompanyRatio) {
                this.medicalCompanyRatio = medicalCompanyRatio;
            }

            public double getMedicalMaxBase() {
                return medicalMaxBase;
            }

            public void setMedicalMaxBase(double medicalMaxBase) {
                this.medicalMaxBase = medicalMaxBase;
            }

            public double getMedicalMinBase() {
                return medicalMinBase;
            }

            public void setMedicalMinBase(double medicalMinBase) {
                this.medicalMinBase = medicalMinBase;
            }

            public String getMedicalPersonFee() {
                return medicalPersonFee;
            }

            public void setMedicalPersonFee(String medicalPersonFee) {
                this.medicalPersonFee = medicalPersonFee;
            }

            public double getMedicalPersonRatio() {
                return medicalPersonRatio;
            }

            public void setMedicalPersonRatio(double medicalPersonRatio) {
                this.medicalPersonRatio = medicalPersonRatio;
            }

            public String getOtherInsuCity() {
                return otherInsuCity;
            }

            public void setOtherInsuCity(String otherInsuCity) {
                this.otherInsuCity = otherInsuCity;
            }

            public String getOtherInsuCompanyFee() {
                return otherInsuCompanyFee;
            }

            public void setOtherInsuCompanyFee(String otherInsuCompanyFee) {
                this.otherInsuCompanyFee = otherInsuCompanyFee;
            }

            public double getOtherInsuCompanyRatio() {
                return otherInsuCompanyRatio;
            }

            public void setOtherInsuCompanyRatio(double otherInsuCompanyRatio) {
                this.otherInsuCompanyRatio = otherInsuCompanyRatio;
            }

            public double getOtherInsuMaxBase() {
                return otherInsuMaxBase;
            }

            public void setOtherInsuMaxBase(double otherInsuMaxBase) {
                this.otherInsuMaxBase = otherInsuMaxBase;
            }

            public double getOtherInsuMinBase() {
                return otherInsuMinBase;
            }

            public void setOtherInsuMinBase(double otherInsuMinBase) {
                this.otherInsuMinBase = otherInsuMinBase;
            }

            public String getOtherInsuPersonFee() {
                return otherInsuPersonFee;
            }

            public void setOtherInsuPersonFee(String otherInsuPersonFee) {
                this.otherInsuPersonFee = otherInsuPersonFee;
            }

            public double getOtherInsuPersonRatio() {
                return otherInsuPersonRatio;
            }

            public void setOtherInsuPersonRatio(double otherInsuPersonRatio) {
                this.otherInsuPersonRatio = otherInsuPersonRatio;
            }

            public String getPensionCity() {
                return pensionCity;
            }

            public void setPensionCity(String pensionCity) {
                this.pensionCity = pensionCity;
            }

            public String getPensionCompanyFee() {
                return pensionCompanyFee;
            }

            public void setPensionCompanyFee(String pensionCompanyFee) {
                this.pensionCompanyFee = pensionCompanyFee;
            }

            public double getPensionCompanyRatio() {
                return pensionCompanyRatio;
            }

            public void setPensionCompanyRatio(double pensionCompanyRatio) {
                this.pensionCompanyRatio = pensionCompanyRatio;
            }

            public double getPensionMaxBase() {
                return pensionMaxBase;
            }

            public void setPensionMaxBase(double pensionMaxBase) {
                this.pensionMaxBase = pensionMaxBase;
            }

            public double getPensionMinBase() {
                return pensionMinBase;
            }

            public void setPensionMinBase(double pensionMinBase) {
                this.pensionMinBase = pensionMinBase;
            }

            public String getPensionPersonFee() {
                return pensionPersonFee;
            }

            public void setPensionPersonFee(String pensionPersonFee) {
                this.pensionPersonFee = pensionPersonFee;
            }

            public double getPensionPersonRatio() {
                return pensionPersonRatio;
            }

            public void setPensionPersonRatio(double pensionPersonRatio) {
                this.pensionPersonRatio = pensionPersonRatio;
            }

            public String getSubHousingCity() {
                return subHousingCity;
            }

            public void setSubHousingCity(String subHousingCity) {
                this.subHousingCity = subHousingCity;
            }

            public String getSubHousingCompanyFee() {
                return subHousingCompanyFee;
            }

            public void setSubHousingCompanyFee(String subHousingCompanyFee) {
                this.subHousingCompanyFee = subHousingCompanyFee;
            }

            public double getSubHousingCompanyRatio() {
                return subHousingCompanyRatio;
            }

            public void setSubHousingCompanyRatio(double subHousingCompanyRatio) {
                this.subHousingCompanyRatio = subHousingCompanyRatio;
            }

            public double getSubHousingMaxBase() {
                return subHousingMaxBase;
            }

            public void setSubHousingMaxBase(double subHousingMaxBase) {
                this.subHousingMaxBase = subHousingMaxBase;
            }

            public double getSubHousingMinBase() {
                return subHousingMinBase;
            }

            public void setSubHousingMinBase(double subHousingMinBase) {
                this.subHousingMinBase = subHousingMinBase;
            }

            public String getSubHousingPersonFee() {
                return subHousingPersonFee;
            }

            public void setSubHousingPersonFee(String subHousingPersonFee) {
                this.subHousingPersonFee = subHousingPersonFee;
            }

            public double getSubHousingPersonRatio() {
                return subHousingPersonRatio;
            }

            public void setSubHousingPersonRatio(double subHousingPersonRatio) {
                this.subHousingPersonRatio = subHousingPersonRatio;
            }

            public String getSupMedicalCity() {
                return supMedicalCity;
            }

            public void setSupMedicalCity(String supMedicalCity) {
                this.supMedicalCity = supMedicalCity;
            }

            public String getSupMedicalCompanyFee() {
                return supMedicalCompanyFee;
            }

            public void setSupMedicalCompanyFee(String supMedicalCompanyFee) {
                this.supMedicalCompanyFee = supMedicalCompanyFee;
            }

            /**
             * Returns text, not a number, unlike getMedicalCompanyRatio. Code that handles both
             * groups alike has to convert this one first.
             */
            public String getSupMedicalCompanyRatio() {
                return supMedicalCompanyRatio;
            }

            public void setSupMedicalCompanyRatio(String supMedicalCompanyRatio) {
                this.supMedicalCompanyRatio = supMedicalCompanyRatio;
            }

            public String getSupMedicalMaxBase() {
                return supMedicalMaxBase;
            }

            public void setSupMedicalMaxBase(String supMedicalMaxBase) {
                this.supMedicalMaxBase = supMedicalMaxBase;
            }

            public String getSupMedicalMinBase() {
                return supMedicalMinBase;
            }

            public void setSupMedicalMinBase(String supMedicalMinBase) {
                this.supMedicalMinBase = supMedicalMinBase;
            }

            public String getSupMedicalPersonFee() {
                return supMedicalPersonFee;
            }

            public void setSupMedicalPersonFee(String supMedicalPersonFee) {
                this.supMedicalPersonFee = supMedicalPersonFee;
            }

            public String getSupMedicalPersonRatio() {
                return supMedicalPersonRatio;
            }

            public void setSupMedicalPersonRatio(String supMedicalPersonRatio) {
                this.supMedicalPersonRatio = supMedicalPersonRatio;
            }

            public String getSupPensionCity() {
                return supPensionCity;
            }

            public void setSupPensionCity(String supPensionCity) {
                this.supPensionCity = supPensionCity;
            }

            public String getSupPensionCompanyFee() {
                return supPensionCompanyFee;
            }

            public void setSupPensionCompanyFee(String supPensionCompanyFee) {
                this.supPensionCompanyFee = supPensionCompanyFee;
            }

            public String getSupPensionCompanyRatio() {
                return supPensionCompanyRatio;
            }

            public void setSupPensionCompanyRatio(String supPensionCompanyRatio) {
                this.supPensionCompanyRatio = supPensionCompanyRatio;
            }

            /**
             * Like every supPension accessor, this returns a String that may be null or
             * non-numeric.
             */
            public String getSupPensionMaxBase() {
                return supPensionMaxBase;
            }

            public void setSupPensionMaxBase(String supPensionMaxBase) {
                this.supPensionMaxBase = supPensionMaxBase;
            }

            public String getSupPensionMinBase() {
                return supPensionMinBase;
            }

            public void setSupPensionMinBase(String supPensionMinBase) {
                this.supPensionMinBase = supPensionMinBase;
            }

            public String getSupPensionPersonFee() {
                return supPensionPersonFee;
            }

            public void setSupPensionPersonFee(String supPensionPersonFee) {
                this.supPensionPersonFee = supPensionPersonFee;
            }

            public String getSupPensionPersonRatio() {
                return supPensionPersonRatio;
            }

            public void setSupPensionPersonRatio(String supPensionPersonRatio) {
                this.supPensionPersonRatio = supPensionPersonRatio;
            }

            public String getUnemploymentCity() {
                return unemploymentCity;
            }

            public void setUnemploymentCity(String unemploymentCity) {
                this.unemploymentCity = unemploymentCity;
            }

            public String getUnemploymentCompanyFee() {
                return unemploymentCompanyFee;
            }

            public void setUnemploymentCompanyFee(String unemploymentCompanyFee) {
                this.unemploymentCompanyFee = unemploymentCompanyFee;
            }

            public double getUnemploymentCompanyRatio() {
                return unemploymentCompanyRatio;
            }

            public void setUnemploymentCompanyRatio(double unemploymentCompanyRatio) {
                this.unemploymentCompanyRatio = unemploymentCompanyRatio;
            }

            public double getUnemploymentMaxBase() {
                return unemploymentMaxBase;
            }

            public void setUnemploymentMaxBase(double unemploymentMaxBase) {
                this.unemploymentMaxBase = unemploymentMaxBase;
            }

            public double getUnemploymentMinBase() {
                return unemploymentMinBase;
            }

            public void setUnemploymentMinBase(double unemploymentMinBase) {
                this.unemploymentMinBase = unemploymentMinBase;
            }

            public String getUnemploymentPersonFee() {
                return unemploymentPersonFee;
            }

            public void setUnemploymentPersonFee(String unemploymentPersonFee) {
                this.unemploymentPersonFee = unemploymentPersonFee;
            }

            public double getUnemploymentPersonRatio() {
                return unemploymentPersonRatio;
            }

            public void setUnemploymentPersonRatio(double unemploymentPersonRatio) {
                this.unemploymentPersonRatio = unemploymentPersonRatio;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field in declaration order. Each write call here has a read call at the
             * same position in the Parcel constructor, and the two types must match pair by pair.
             * For example, inserting a string write between disabilityCity and
             * disabilityCompanyFee without the matching read would make every later field read
             * from the wrong offset.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.disabilityCity);
                dest.writeString(this.disabilityCompanyFee);
                // A double takes a fixed eight bytes, while a string takes a length prefix plus
                // its characters, or only a -1 length when null. Reading a double where a string
                // was written therefore yields a wrong value and shifts everything after it.
                dest.writeDouble(this.disabilityCompanyRatio);
                dest.writeDouble(this.disabilityMaxBase);
                dest.writeDouble(this.disabilityMinBase);
                dest.writeString(this.disabilityPersonFee);
                dest.writeDouble(this.disabilityPersonRatio);
                dest.writeString(this.employmentCity);
                dest.writeString(this.employmentCompanyFee);
                dest.writeDouble(this.employmentCompanyRatio);
                dest.writeDouble(this.employmentMaxBase);
                dest.writeDouble(this.employmentMinBase);
                dest.writeString(this.employmentPersonFee);
                dest.writeDouble(this.employmentPersonRatio);
                dest.writeString(this.housingCity);
                dest.writeString(this.housingCompanyFee);
                dest.writeDouble(this.housingCompanyRatio);
                dest.writeDouble(this.housingMaxBase);
                dest.writeDouble(this.housingMinBase);
                dest.writeString(this.housingPersonFee);
                dest.writeDouble(this.housingPersonRatio);
                // id goes out as a 32-bit int between the housing and maternity groups, matching
                // its declaration position.
                dest.writeInt(this.id);
                dest.writeString(this.insuDate);
                dest.writeString(this.maternityCity);
                dest.writeString(this.maternityCompanyFee);
                dest.writeDouble(this.maternityCompanyRatio);
                dest.writeDouble(this.maternityMaxBase);
                dest.writeDouble(this.maternityMinBase);
                dest.writeString(this.maternityPersonFee);
                dest.writeDouble(this.maternityPersonRatio);
                dest.writeString(this.medicalCity);
                dest.writeString(this.medicalCompanyFee);
                dest.writeDouble(this.medicalCompanyRatio);
                dest.writeDouble(this.medicalMaxBase);
                dest.writeDouble(this.medicalMinBase);
                dest.writeString(this.medicalPersonFee);
                dest.writeDouble(this.medicalPersonRatio);
                dest.writeString(this.otherInsuCity);
                dest.writeString(this.otherInsuCompanyFee);
                dest.writeDouble(this.otherInsuCompanyRatio);
                dest.writeDouble(this.otherInsuMaxBase);
                dest.writeDouble(this.otherInsuMinBase);
                dest.writeString(this.otherInsuPersonFee);
                dest.writeDouble(this.otherInsuPersonRatio);
                dest.writeString(this.pensionCity);
                dest.writeString(this.pensionCompanyFee);
                dest.writeDouble(this.pensionCompanyRatio);
                dest.writeDouble(this.pensionMaxBase);
                dest.writeDouble(this.pensionMinBase);
                dest.writeString(this.pensionPersonFee);
                dest.writeDouble(this.pensionPersonRatio);
                dest.writeString(this.subHousingCity);
                dest.writeString(this.subHousingCompanyFee);
                dest.writeDouble(this.subHousingCompanyRatio);
                dest.writeDouble(this.subHousingMaxBase);
                dest.writeDouble(this.subHousingMinBase);
                dest.writeString(this.subHousingPersonFee);
                dest.writeDouble(this.subHousingPersonRatio);
                // From here through supPensionPersonRatio every value is written as a string,
                // including ratios and bases, matching those fields' String type.
                dest.writeString(this.supMedicalCity);
                dest.writeString(this.supMedicalCompanyFee);
                dest.writeString(this.supMedicalCompanyRatio);
                dest.writeString(this.supMedicalMaxBase);
                dest.writeString(this.supMedicalMinBase);
                dest.writeString(this.supMedicalPersonFee);
                dest.writeString(this.supMedicalPersonRatio);
                dest.writeString(this.supPensionCity);
                dest.writeString(this.supPensionCompanyFee);
                dest.writeString(this.supPensionCompanyRatio);
                dest.writeString(this.supPensionMaxBase);
                dest.writeString(this.supPensionMinBase);
                dest.writeString(this.supPensionPersonFee);
                dest.writeString(this.supPensionPersonRatio);
                dest.writeString(this.unemploymentCity);
                dest.writeString(this.unemploymentCompanyFee);
                // unemployment returns to the double layout for its ratios and bases.
                dest.writeDouble(this.unemploymentCompanyRatio);
                dest.writeDouble(this.unemploymentMaxBase);
                dest.writeDouble(this.unemploymentMinBase);
                dest.writeString(this.unemploymentPersonFee);
                // Last value of the record. The next bytes in the parcel belong to the next list
                // element, or to whatever the caller writes after the list.
                dest.writeDouble(this.unemploymentPersonRatio);
            }

            /**
             * All strings start as null, doubles as 0.0 and id as 0.
             */
            public DataBean() {
            }

            /**
             * Mirrors writeToParcel field by field. The CREATOR below calls it for each list entry
             * that was written with a 1 marker.
             */
            protected DataBean(Parcel in) {
                this.disabilityCity = in.readString();
                this.disabilityCompanyFee = in.readString();
                // Reads eight bytes as a double, at the same position where writeDouble stored
                // disabilityCompanyRatio.
                this.disabilityCompanyRatio = in.readDouble();
                this.disabilityMaxBase = in.readDouble();
                this.disabilityMinBase = in.readDouble();
                this.disabilityPersonFee = in.readString();
                this.disabilityPersonRatio = in.readDouble();
                this.employmentCity = in.readString();
                this.employmentCompanyFee = in.readString();
                this.employmentCompanyRatio = in.readDouble();
                this.employmentMaxBase = in.readDouble();
                this.employmentMinBase = in.readDouble();
                this.employmentPersonFee = in.readString();
                this.employmentPersonRatio = in.readDouble();
                this.housingCity = in.readString();
                this.housingCompanyFee = in.readString();
                this.housingCompanyRatio = in.readDouble();
                this.housingMaxBase = in.readDouble();
                this.housingMinBase = in.readDouble();
                this.housingPersonFee = in.readString();
                this.housingPersonRatio = in.readDouble();
                // readInt here pairs with writeInt for id. Replacing it with readDouble would
                // consume eight bytes instead of four and misalign the rest of the record.
                this.id = in.readInt();
                this.insuDate = in.readString();
                this.maternityCity = in.readString();
                this.maternityCompanyFee = in.readString();
                this.maternityCompanyRatio = in.readDouble();
                this.maternityMaxBase = in.readDouble();
                this.maternityMinBase = in.readDouble();
                this.maternityPersonFee = in.readString();
                this.maternityPersonRatio = in.readDouble();
                this.medicalCity = in.readString();
                this.medicalCompanyFee = in.readString();
                this.medicalCompanyRatio = in.readDouble();
                this.medicalMaxBase = in.readDouble();
                this.medicalMinBase = in.readDouble();
                this.medicalPersonFee = in.readString();
                this.medicalPersonRatio = in.readDouble();
                this.otherInsuCity = in.readString();
                this.otherInsuCompanyFee = in.readString();
                this.otherInsuCompanyRatio = in.readDouble();
                this.otherInsuMaxBase = in.readDouble();
                this.otherInsuMinBase = in.readDouble();
                this.otherInsuPersonFee = in.readString();
                this.otherInsuPersonRatio = in.readDouble();
                this.pensionCity = in.readString();
                this.pensionCompanyFee = in.readString();
                this.pensionCompanyRatio = in.readDouble();
                this.pensionMaxBase = in.readDouble();
                this.pensionMinBase = in.readDouble();
                this.pensionPersonFee = in.readString();
                this.pensionPersonRatio = in.readDouble();
                this.subHousingCity = in.readString();
                this.subHousingCompanyFee = in.readString();
                this.subHousingCompanyRatio = in.readDouble();
                this.subHousingMaxBase = in.readDouble();
                this.subHousingMinBase = in.readDouble();
                this.subHousingPersonFee = in.readString();
                this.subHousingPersonRatio = in.readDouble();
                // This read and the thirteen after it are all readString, matching the
                // String-typed supMedical and supPension fields.
                this.supMedicalCity = in.readString();
                this.supMedicalCompanyFee = in.readString();
                this.supMedicalCompanyRatio = in.readString();
                this.supMedicalMaxBase = in.readString();
                this.supMedicalMinBase = in.readString();
                this.supMedicalPersonFee = in.readString();
                this.supMedicalPersonRatio = in.readString();
                this.supPensionCity = in.readString();
                this.supPensionCompanyFee = in.readString();
                this.supPensionCompanyRatio = in.readString();
                this.supPensionMaxBase = in.readString();
                this.supPensionMinBase = in.readString();
                this.supPensionPersonFee = in.readString();
                this.supPensionPersonRatio = in.readString();
                this.unemploymentCity = in.readString();
                this.unemploymentCompanyFee = in.readString();
                this.unemploymentCompanyRatio = in.readDouble();
                this.unemploymentMaxBase = in.readDouble();
                this.unemploymentMinBase = in.readDouble();
                this.unemploymentPersonFee = in.readString();
                // Final read of the record. If the numbers of writes and reads ever differ, the
                // next record in the list starts at the wrong offset.
                this.unemploymentPersonRatio = in.readDouble();
            }

            /**
             * DataBeanX passes this creator directly to createTypedArrayList, which is how records
             * are rebuilt even though the typed list stores no class names.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Only allocates the array; every slot starts as null.
                    return new DataBean[size];
                }
            };
        }
    }
}

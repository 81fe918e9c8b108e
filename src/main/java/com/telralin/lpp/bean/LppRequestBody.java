/*
 * One mutable request object serves many calls: the caller creates it, sets only what its call
 * needs and sends it. Boxed Integer and Boolean are used for pageSize, skipRecord and fav so they
 * too can stay null. A primitive int or boolean would always go out as 0 or false. A few fields
 * also have getters, so values such as name, cerno, certype, the card details and the date range
 * can be read back after setting.
 */
package com.telralin.lpp.bean;

/**
 * Request body shared by most calls; fields left unset stay null and are not sent.
 */
public class LppRequestBody {
    private String mobile;
    private String p;
    private String p2;
    private String code;
    private String np;
    private String cerno;
    private String name;
    private String certype;
    private String amount;
    private String bindCardNo;
    private String reservedPhone;
    /**
     * dealPwd and dealpwd are separate fields with separate keys. Setting one leaves the other
     * null, so a call must set the one its endpoint reads.
     */
    private String dealPwd;
    private String dealpwd;
    private String newCardNo;
    private String newReservedPhone;
    private String modiType;
    private String beginDt;
    private String endDt;
    /**
     * Integer rather than int, so a body that never sets paging sends no paging keys.
     */
    private Integer pageSize;
    private Integer skipRecord;
    private String jobId;
    /**
     * null leaves the key out, while true and false are both sent.
     */
    private Boolean fav;
    /**
     * Stays null until getUserJobInfo is called, so only calls that touch the profile send it.
     */
    private UserJobInfo userJobInfo;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNp(String np) {
        this.np = np;
    }

    public String getCerno() {
        return cerno;
    }

    public void setCerno(String cerno) {
        this.cerno = cerno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertype() {
        return certype;
    }

    public void setCertype(String certype) {
        this.certype = certype;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBindCardNo() {
        return bindCardNo;
    }

    public void setBindCardNo(String bindCardNo) {
        this.bindCardNo = bindCardNo;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public void setDealPwd(String dealPwd) {
        this.dealPwd = dealPwd;
    }

    public void setDealpwd(String dealpwd) {
        this.dealpwd = dealpwd;
    }

    public void setNewCardNo(String newCardNo) {
        this.newCardNo = newCardNo;
    }

    public void setNewReservedPhone(String newReservedPhone) {
        this.newReservedPhone = newReservedPhone;
    }

    public void setModiType(String modiType) {
        this.modiType = modiType;
    }

    public String getBeginDt() {
        return beginDt;
    }

    public void setBeginDt(String beginDt) {
        this.beginDt = beginDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSkipRecord(Integer skipRecord) {
        this.skipRecord = skipRecord;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setFav(Boolean fav) {
        this.fav = fav;
    }

    public UserJobInfo getUserJobInfo() {
        // Created on first use, so bodies that never touch it do not send it.
        if (userJobInfo == null) {
            userJobInfo = new UserJobInfo();
        }
        // Repeated calls return the same instance, so a chain such as getUserJobInfo().setName(x)
        // fills the one profile that will be sent.
        return userJobInfo;
    }

    /**
     * Job seeker profile sent with jobuserinfo and jobapp.
     */
    public static class UserJobInfo {
        /**
         * The same six text fields that JobUserGetEntity.UserJobInfoBean reads back, but with
         * setters only, for sending.
         */
        private String name;
        private String jobTitle;
        private String phone;
        private String location;
        private String salary;
        private String workingYear;

        public void setName(String name) {
            this.name = name;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setWorkingYear(String workingYear) {
            this.workingYear = workingYear;
        }
    }
}

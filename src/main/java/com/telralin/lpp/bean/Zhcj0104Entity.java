/*
 * Holds a data object that, unlike the other Zhcj entities, has no header, body or id layer. Its
 * nine strings, BindCardNo, CustName, EacctNo, FundAcct, FundCode, FundTxnAcct, MobllePhone,
 * SubAcctNo and ProductParam, sit directly on DataBean. getData() returns null until set, and
 * every field reads null until its setter runs.
 */
package com.telralin.lpp.bean;

public class Zhcj0104Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String BindCardNo;
        private String CustName;
        private String EacctNo;
        private String FundAcct;
        private String FundCode;
        private String FundTxnAcct;
        /**
         * The spelling "MobllePhone" is the server's JSON key, so the field keeps it.
         */
        private String MobllePhone;
        private String SubAcctNo;
        /**
         * ProductParam is a plain String stored as given; nothing here splits or parses it.
         */
        private String ProductParam;

        public String getProductParam() {
            return ProductParam;
        }

        /**
         * This parameter and those of setSubAcctNo and setMobllePhone start in lower case, so the
         * bare assignment reaches the field; the other setters reuse the field name and need this.
         * instead.
         */
        public void setProductParam(String productParam) {
            ProductParam = productParam;
        }

        public String getSubAcctNo() {
            return SubAcctNo;
        }

        public void setSubAcctNo(String subAcctNo) {
            SubAcctNo = subAcctNo;
        }

        public String getMobllePhone() {
            return MobllePhone;
        }

        public void setMobllePhone(String mobllePhone) {
            MobllePhone = mobllePhone;
        }

        public String getBindCardNo() {
            return BindCardNo;
        }

        public void setBindCardNo(String BindCardNo) {
            this.BindCardNo = BindCardNo;
        }

        public String getFundCode() {
            return FundCode;
        }

        public void setFundCode(String FundCode) {
            this.FundCode = FundCode;
        }

        public String getFundAcct() {
            return FundAcct;
        }

        public void setFundAcct(String FundAcct) {
            this.FundAcct = FundAcct;
        }

        public String getFundTxnAcct() {
            return FundTxnAcct;
        }

        public void setFundTxnAcct(String FundTxnAcct) {
            this.FundTxnAcct = FundTxnAcct;
        }

        public String getEacctNo() {
            return EacctNo;
        }

        public void setEacctNo(String EacctNo) {
            this.EacctNo = EacctNo;
        }

        public String getCustName() {
            return CustName;
        }

        public void setCustName(String CustName) {
            this.CustName = CustName;
        }
    }
}

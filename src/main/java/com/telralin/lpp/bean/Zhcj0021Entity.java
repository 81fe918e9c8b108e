/*
 * Models a response whose data holds an id, an RsHdr header and a ZHCJ0021Rs body, with the same
 * nesting as Zhcj0002Entity and Zhcj0011Entity. The body shares most of the ZHCJ0011Rs fields, has
 * no BizDate, and adds CustName and ReservedPhone: SubAcctNo, CustName, ProductCd, ReservedPhone,
 * BindCardNo, Amount, Currency, TheirRef, Purpose, Attach and MemoInfo. All values are Strings
 * held as received, and every getter returns null until its setter has run.
 */
package com.telralin.lpp.bean;

public class Zhcj0021Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each nested class is static, so a caller can build new Zhcj0021Entity.DataBean() and its
     * parts without an outer instance.
     */
    public static class DataBean {
        private RsHdrBean RsHdr;
        private ZHCJ0021RsBean ZHCJ0021Rs;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public RsHdrBean getRsHdr() {
            return RsHdr;
        }

        public void setRsHdr(RsHdrBean RsHdr) {
            this.RsHdr = RsHdr;
        }

        public ZHCJ0021RsBean getZHCJ0021Rs() {
            return ZHCJ0021Rs;
        }

        public void setZHCJ0021Rs(ZHCJ0021RsBean ZHCJ0021Rs) {
            this.ZHCJ0021Rs = ZHCJ0021Rs;
        }

        /**
         * The header strings are stored as received and nothing in this class compares them
         * against a success value, so status checks are left to the code that reads them.
         */
        public static class RsHdrBean {
            private String ServerStatusCode;
            private String SPRsUID;
            private String StatusCode;
            private String RqUID;

            public String getStatusCode() {
                return StatusCode;
            }

            public void setStatusCode(String StatusCode) {
                this.StatusCode = StatusCode;
            }

            public String getServerStatusCode() {
                return ServerStatusCode;
            }

            public void setServerStatusCode(String ServerStatusCode) {
                this.ServerStatusCode = ServerStatusCode;
            }

            public String getSPRsUID() {
                return SPRsUID;
            }

            public void setSPRsUID(String SPRsUID) {
                this.SPRsUID = SPRsUID;
            }

            public String getRqUID() {
                return RqUID;
            }

            public void setRqUID(String RqUID) {
                this.RqUID = RqUID;
            }
        }

        /**
         * The phone field here is ReservedPhone, where ZHCJ0002RsBean has NewReservedPhone and
         * NewCardNo instead, so with these different names no copy by field name carries one into
         * the other.
         */
        public static class ZHCJ0021RsBean {
            private String SubAcctNo;
            private String CustName;
            private String ProductCd;
            private String ReservedPhone;
            private String BindCardNo;
            /**
             * Amount is kept as a String, so "100.50" and "100.5" are different values here even
             * if they stand for the same sum; parse them before comparing or adding.
             */
            private String Amount;
            private String Currency;
            private String TheirRef;
            private String Purpose;
            private String Attach;
            private String MemoInfo;

            public String getSubAcctNo() {
                return SubAcctNo;
            }

            public void setSubAcctNo(String SubAcctNo) {
                this.SubAcctNo = SubAcctNo;
            }

            public String getCustName() {
                return CustName;
            }

            public void setCustName(String CustName) {
                this.CustName = CustName;
            }

            public String getProductCd() {
                return ProductCd;
            }

            public void setProductCd(String ProductCd) {
                this.ProductCd = ProductCd;
            }

            public String getReservedPhone() {
                return ReservedPhone;
            }

            public void setReservedPhone(String ReservedPhone) {
                this.ReservedPhone = ReservedPhone;
            }

            public String getBindCardNo() {
                return BindCardNo;
            }

            public void setBindCardNo(String BindCardNo) {
                this.BindCardNo = BindCardNo;
            }

            public String getAmount() {
                return Amount;
            }

            /**
             * Setter parameters repeat the capitalised field names, so dropping this. would assign
             * each parameter to itself and leave the field null.
             */
            public void setAmount(String Amount) {
                this.Amount = Amount;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public String getTheirRef() {
                return TheirRef;
            }

            public void setTheirRef(String TheirRef) {
                this.TheirRef = TheirRef;
            }

            public String getPurpose() {
                return Purpose;
            }

            public void setPurpose(String Purpose) {
                this.Purpose = Purpose;
            }

            public String getAttach() {
                return Attach;
            }

            public void setAttach(String Attach) {
                this.Attach = Attach;
            }

            public String getMemoInfo() {
                return MemoInfo;
            }

            public void setMemoInfo(String MemoInfo) {
                this.MemoInfo = MemoInfo;
            }
        }
    }
}

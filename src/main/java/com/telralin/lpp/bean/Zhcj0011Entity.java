/*
 * Models a response whose data holds an id, an RsHdr header with ServerStatusCode, SPRsUID,
 * StatusCode and RqUID, and a ZHCJ0011Rs body. The body carries SubAcctNo, BizDate, ProductCd,
 * BindCardNo, Amount, Currency, TheirRef, Purpose, MemoInfo and Attach. It follows the same
 * nesting as Zhcj0002Entity: getData(), then getRsHdr() or getZHCJ0011Rs(), each of which returns
 * null until it is set. Every value is a String, so nothing is parsed, checked or defaulted on the
 * way in or out.
 */
package com.telralin.lpp.bean;

public class Zhcj0011Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The capitalised field names are reused as setter parameter names everywhere except id, which
     * is why those setters need the this. prefix to write the field.
     */
    public static class DataBean {
        private RsHdrBean RsHdr;
        private ZHCJ0011RsBean ZHCJ0011Rs;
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

        public ZHCJ0011RsBean getZHCJ0011Rs() {
            return ZHCJ0011Rs;
        }

        public void setZHCJ0011Rs(ZHCJ0011RsBean ZHCJ0011Rs) {
            this.ZHCJ0011Rs = ZHCJ0011Rs;
        }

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
         * The accessors below are declared in a different order from these ten fields, with
         * MemoInfo last, so find members by name rather than by position.
         */
        public static class ZHCJ0011RsBean {
            private String SubAcctNo;
            /**
             * BizDate is stored as given with no date parsing, so its format is whatever the
             * sender used.
             */
            private String BizDate;
            private String ProductCd;
            private String BindCardNo;
            /**
             * Amount is text, not a number: a value such as "100.50" stays that exact string. Any
             * sum or comparison needs the caller to parse it first, for example into BigDecimal,
             * because comparing the strings "9.00" and "10.00" orders them by character.
             */
            private String Amount;
            private String Currency;
            private String TheirRef;
            private String Purpose;
            private String MemoInfo;
            private String Attach;


            public String getSubAcctNo() {
                return SubAcctNo;
            }

            public void setSubAcctNo(String SubAcctNo) {
                this.SubAcctNo = SubAcctNo;
            }

            public String getBizDate() {
                return BizDate;
            }

            public void setBizDate(String BizDate) {
                this.BizDate = BizDate;
            }

            public String getBindCardNo() {
                return BindCardNo;
            }

            public void setBindCardNo(String BindCardNo) {
                this.BindCardNo = BindCardNo;
            }

            public String getProductCd() {
                return ProductCd;
            }

            public void setProductCd(String ProductCd) {
                this.ProductCd = ProductCd;
            }

            public String getAmount() {
                return Amount;
            }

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

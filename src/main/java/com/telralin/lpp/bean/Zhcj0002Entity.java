/*
 * Models a response in which data holds an id, an RsHdr header and a ZHCJ0002Rs body. The header
 * carries four strings, ServerStatusCode, SPRsUID, StatusCode and RqUID, and the body carries
 * SubAcctNo, NewCardNo, ProductCd, CustName and NewReservedPhone. Every value is a String and no
 * accessor parses, checks or defaults anything, so a value that was never set reads back as null.
 * A reader goes from getData() to getRsHdr() or getZHCJ0002Rs(), and any step may return null.
 */
package com.telralin.lpp.bean;

public class Zhcj0002Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field names keep their leading capitals because Gson reads the ZHCJ0002Rs and RsHdr
     * keys by field name.
     */
    public static class DataBean {
        private RsHdrBean RsHdr;
        private ZHCJ0002RsBean ZHCJ0002Rs;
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

        /**
         * The parameter has the same name as the field, so the this. prefix is what reaches the
         * field; without it the value would be assigned to the parameter itself and lost.
         */
        public void setRsHdr(RsHdrBean RsHdr) {
            this.RsHdr = RsHdr;
        }

        public ZHCJ0002RsBean getZHCJ0002Rs() {
            return ZHCJ0002Rs;
        }

        public void setZHCJ0002Rs(ZHCJ0002RsBean ZHCJ0002Rs) {
            this.ZHCJ0002Rs = ZHCJ0002Rs;
        }

        /**
         * Zhcj0011Entity, Zhcj0021Entity, Zhcj0101Entity and Zhcj0102Entity each declare their own
         * copy of this four-string header class, so changing it here does not change theirs.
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
         * NewCardNo and NewReservedPhone are plain strings stored as received, with no length or
         * format check.
         */
        public static class ZHCJ0002RsBean {
            private String SubAcctNo;
            private String NewCardNo;
            private String ProductCd;
            private String CustName;
            private String NewReservedPhone;

            public String getSubAcctNo() {
                return SubAcctNo;
            }

            public void setSubAcctNo(String SubAcctNo) {
                this.SubAcctNo = SubAcctNo;
            }

            public String getProductCd() {
                return ProductCd;
            }

            public void setProductCd(String ProductCd) {
                this.ProductCd = ProductCd;
            }

            public String getCustName() {
                return CustName;
            }

            public void setCustName(String CustName) {
                this.CustName = CustName;
            }

            public String getNewCardNo() {
                return NewCardNo;
            }

            public void setNewCardNo(String NewCardNo) {
                this.NewCardNo = NewCardNo;
            }

            public String getNewReservedPhone() {
                return NewReservedPhone;
            }

            public void setNewReservedPhone(String NewReservedPhone) {
                this.NewReservedPhone = NewReservedPhone;
            }
        }
    }
}

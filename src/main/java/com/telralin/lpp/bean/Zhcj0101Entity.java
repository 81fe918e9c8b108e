/*
 * Models a response whose data holds an id, an RsHdr header and a ZHCJ0101Rs body with SubAcctNo,
 * AvaiBal, WorkingBal, FundShare, AvaiFundShare and EarningsYesterday, all Strings. Beside data,
 * the entity carries its own incomes double, which sits outside the response tree. Nothing in this
 * class derives incomes from the body strings or the other way round, so each value holds only
 * what was set on it.
 */
package com.telralin.lpp.bean;

public class Zhcj0101Entity extends BaseEntity {
    private DataBean data;
    /**
     * Because this is a primitive double, it reads 0.0 until set, so an unset value cannot be told
     * apart from a real zero; unlike the String fields, it is never null.
     */
    private double incomes;

    public DataBean getData() {
        return data;
    }

    public double getIncomes() {
        return incomes;
    }

    public void setIncomes(double incomes) {
        this.incomes = incomes;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Uses the same nesting as Zhcj0002Entity: getData(), then getRsHdr() or getZHCJ0101Rs(), each
     * null until set.
     */
    public static class DataBean {
        private RsHdrBean RsHdr;
        private ZHCJ0101RsBean ZHCJ0101Rs;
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

        public ZHCJ0101RsBean getZHCJ0101Rs() {
            return ZHCJ0101Rs;
        }

        public void setZHCJ0101Rs(ZHCJ0101RsBean ZHCJ0101Rs) {
            this.ZHCJ0101Rs = ZHCJ0101Rs;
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
         * Balances and shares stay text, so adding WorkingBal and AvaiBal needs parsing first;
         * joining "10" and "5" with + would give "105", not 15.
         */
        public static class ZHCJ0101RsBean {
            private String SubAcctNo;
            private String AvaiBal;
            private String WorkingBal;
            private String FundShare;
            private String AvaiFundShare;
            private String EarningsYesterday;

            public String getSubAcctNo() {
                return SubAcctNo;
            }

            public void setSubAcctNo(String SubAcctNo) {
                this.SubAcctNo = SubAcctNo;
            }

            public String getAvaiBal() {
                return AvaiBal;
            }

            /**
             * The setter parameters share the capitalised field names, so this. is needed to reach
             * the field.
             */
            public void setAvaiBal(String AvaiBal) {
                this.AvaiBal = AvaiBal;
            }

            public String getWorkingBal() {
                return WorkingBal;
            }

            public void setWorkingBal(String WorkingBal) {
                this.WorkingBal = WorkingBal;
            }

            public String getFundShare() {
                return FundShare;
            }

            public void setFundShare(String FundShare) {
                this.FundShare = FundShare;
            }

            public String getAvaiFundShare() {
                return AvaiFundShare;
            }

            public void setAvaiFundShare(String AvaiFundShare) {
                this.AvaiFundShare = AvaiFundShare;
            }

            /**
             * EarningsYesterday is returned exactly as stored, and no date logic in this class
             * decides which day it covers.
             */
            public String getEarningsYesterday() {
                return EarningsYesterday;
            }

            public void setEarningsYesterday(String EarningsYesterday) {
                this.EarningsYesterday = EarningsYesterday;
            }
        }
    }
}

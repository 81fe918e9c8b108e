/*
 * Models a response whose data holds an id, an RsHdr header and a ZHCJ0102Rs body with PageCount,
 * RecordNum and a list of TxnInfoBean records. Each record holds seven strings: TxnRef, TxnBsnId,
 * TxnDate, TxnTime, FlowCode, TxnAmt and TheirRef. A reader goes from getData() to getZHCJ0102Rs()
 * and getTxnInfo(), then iterates the records; any step may return null when the matching value
 * was never set.
 */
package com.telralin.lpp.bean;

import java.util.List;

public class Zhcj0102Entity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private RsHdrBean RsHdr;
        private ZHCJ0102RsBean ZHCJ0102Rs;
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

        public ZHCJ0102RsBean getZHCJ0102Rs() {
            return ZHCJ0102Rs;
        }

        public void setZHCJ0102Rs(ZHCJ0102RsBean ZHCJ0102Rs) {
            this.ZHCJ0102Rs = ZHCJ0102Rs;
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

        public static class ZHCJ0102RsBean {
            /**
             * PageCount and RecordNum are Strings, so any paging arithmetic needs parsing first,
             * and nothing checks that RecordNum matches the size of the list.
             */
            private String PageCount;
            private String RecordNum;
            /**
             * The field name is the JSON key TxnInfos; its accessors are getTxnInfo and
             * setTxnInfo.
             */
            private List<TxnInfoBean> TxnInfos;


            public String getRecordNum() {
                return RecordNum;
            }

            public void setRecordNum(String RecordNum) {
                this.RecordNum = RecordNum;
            }

            public String getPageCount() {
                return PageCount;
            }

            public void setPageCount(String PageCount) {
                this.PageCount = PageCount;
            }

            /**
             * Returns the held list itself, so adding or removing items through it changes this
             * bean; it is null, not empty, when no list was set, so guard it before iterating.
             */
            public List<TxnInfoBean> getTxnInfo() {
                return TxnInfos;
            }

            /**
             * Stores the caller's list reference, so later changes the caller makes to that list
             * show through getTxnInfo. Under JavaBeans naming these accessors expose a property
             * called txnInfo while the field is TxnInfos, so tools that read fields and tools that
             * read accessors see different names.
             */
            public void setTxnInfo(List<TxnInfoBean> TxnInfo) {
                this.TxnInfos = TxnInfo;
            }

            /**
             * Because it is static, records can be created with new
             * Zhcj0102Entity.DataBean.ZHCJ0102RsBean.TxnInfoBean() without any outer instance.
             */
            public static class TxnInfoBean {
                private String TxnRef;
                private String TxnBsnId;
                /**
                 * TxnDate and TxnTime are separate strings that nothing here combines or parses,
                 * so sorting by time means joining and parsing them first.
                 */
                private String TxnDate;
                private String TxnTime;
                private String FlowCode;
                /**
                 * TxnAmt is text: summing a page means parsing each value, and sorting the strings
                 * would put "9" after "10".
                 */
                private String TxnAmt;
                private String TheirRef;

                public String getTxnRef() {
                    return TxnRef;
                }

                public void setTxnRef(String TxnRef) {
                    this.TxnRef = TxnRef;
                }

                public String getTxnBsnId() {
                    return TxnBsnId;
                }

                public void setTxnBsnId(String TxnBsnId) {
                    this.TxnBsnId = TxnBsnId;
                }

                public String getTxnDate() {
                    return TxnDate;
                }

                public void setTxnDate(String TxnDate) {
                    this.TxnDate = TxnDate;
                }

                public String getTxnTime() {
                    return TxnTime;
                }

                public void setTxnTime(String TxnTime) {
                    this.TxnTime = TxnTime;
                }

                public String getFlowCode() {
                    return FlowCode;
                }

                public void setFlowCode(String FlowCode) {
                    this.FlowCode = FlowCode;
                }

                public String getTxnAmt() {
                    return TxnAmt;
                }

                public void setTxnAmt(String TxnAmt) {
                    this.TxnAmt = TxnAmt;
                }

                public String getTheirRef() {
                    return TheirRef;
                }

                public void setTheirRef(String TheirRef) {
                    this.TheirRef = TheirRef;
                }
            }
        }
    }
}

/*
 * Models the reply that lists a user's service commissions: data holds serviceApps, and each entry
 * has an id, a serviceType string, a shared base part with its creation time and one nested object
 * per kind of service. A reader picks which nested getter to call from serviceType. Every getter
 * just returns its field, so a part missing from the reply comes back null. entRegister adds one
 * more level, entService, before its entType.
 */
package com.telralin.lpp.bean;

import java.util.List;

/**
 * The user's service commissions; each carries the part named by its serviceType.
 */
public class ServerEntity extends BaseEntity {
    /**
     * Null if the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ServiceAppsBean> serviceApps;

        public List<ServiceAppsBean> getServiceApps() {
            return serviceApps;
        }

        public static class ServiceAppsBean {
            private String id;
            /**
             * Insurance, ChargeAgent, EntRegister, JobVisa, Gongjijin or Shebao.
             */
            private String serviceType;
            /**
             * Part shared by every kind of entry; read for its createTime.
             */
            private BaseBean base;
            /**
             * Each of these six parts matches one serviceType value, but the getters never check
             * serviceType.
             */
            private InsuranceBean insurance;
            private ChargeAgentBean chargeAgent;
            private EntRegisterBean entRegister;
            private JobVisaBean jobVisa;
            private GongjijinBean gongjijin;
            private ShebaoBean shebao;

            public String getId() {
                return id;
            }

            public String getServiceType() {
                return serviceType;
            }

            public BaseBean getBase() {
                return base;
            }

            public InsuranceBean getInsurance() {
                return insurance;
            }

            public ChargeAgentBean getChargeAgent() {
                return chargeAgent;
            }

            public EntRegisterBean getEntRegister() {
                return entRegister;
            }

            public JobVisaBean getJobVisa() {
                return jobVisa;
            }

            public GongjijinBean getGongjijin() {
                return gongjijin;
            }

            public ShebaoBean getShebao() {
                return shebao;
            }

            public static class BaseBean {
                /**
                 * Epoch milliseconds.
                 */
                private long createTime;

                /**
                 * Returns 0 when the reply omits createTime, because a long field keeps its
                 * default; divide by 1000 for seconds, so 1500000 ms is 1500 s.
                 */
                public long getCreateTime() {
                    return createTime;
                }
            }

            public static class InsuranceBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ChargeAgentBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Unlike the other parts, the type sits one level deeper: reading it takes
             * getEntRegister().getEntService().getEntType(), and either step may return null.
             */
            public static class EntRegisterBean {
                private EntServiceBean entService;

                public EntServiceBean getEntService() {
                    return entService;
                }

                public static class EntServiceBean {
                    private String entType;

                    public String getEntType() {
                        return entType;
                    }
                }
            }

            public static class JobVisaBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class GongjijinBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ShebaoBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}

/*
 * Models the reply to a social-insurance commission: data holds the stored shebao part, whose name
 * is its only field with a getter. Each level returns null when the reply leaves it out.
 */
package com.telralin.lpp.bean;

/**
 * Reply to a social-insurance commission; data echoes the stored commission.
 */
public class SheBaoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShebaoBean shebao;

        public ShebaoBean getShebao() {
            return shebao;
        }

        public static class ShebaoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

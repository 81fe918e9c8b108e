/*
 * Holds a two-level table of place names: provincesList holds provinces, each with a name and a
 * citys list. Each city entry carries only a name. Fields have getters only, so values come in
 * when the file is parsed.
 */
package com.telralin.lpp.bean;

import java.util.List;

/**
 * Provinces and their cities, read from the raw allprovinces file.
 */
public class ProvincesBean {
    private List<ProvincesListBean> provincesList;

    public List<ProvincesListBean> getProvincesList() {
        return provincesList;
    }

    public static class ProvincesListBean {
        private String name;
        /**
         * Null when a province entry has no citys key.
         */
        private List<CitysBean> citys;

        public String getName() {
            return name;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

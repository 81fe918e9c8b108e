package com.telralin.lpp.bean;

/**
 * Reply to adding or removing a favourite: fav is the job's new state, 1 for favourited.
 */
public class JobfavEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any value other than 1 means the job is now not a favourite.
         */
        private int fav;

        public int getFav() {
            return fav;
        }
    }
}

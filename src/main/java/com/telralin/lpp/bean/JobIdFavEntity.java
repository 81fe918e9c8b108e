package com.telralin.lpp.bean;

/**
 * Favourite state of one job: fav is 1 when the job is in the user's favourites.
 */
public class JobIdFavEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any value other than 1 means not a favourite, including 0 when the key is missing.
         */
        private int fav;

        public int getFav() {
            return fav;
        }
    }
}

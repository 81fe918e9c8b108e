package com.telralin.lpp.bean;

/**
 * Request body of items: removes the record with this id from the collection col.
 */
public class ItemRemoveBean {
    /**
     * Removes one record; JobRemoveBean removes several from a collection at once.
     */
    private String id;
    private String col;

    public void setId(String id) {
        this.id = id;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public static class DataBean {
        private boolean read;

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}

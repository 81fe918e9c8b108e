package com.telralin.lpp.bean;

import java.util.List;

/**
 * Request body of del/items: removes the records with these ids from the collection col.
 */
public class JobRemoveBean {
    private String col;
    /**
     * All ids must come from the collection named by col.
     */
    private List<String> ids;

    public void setCol(String col) {
        this.col = col;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

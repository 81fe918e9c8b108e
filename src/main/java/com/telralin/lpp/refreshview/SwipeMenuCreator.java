package com.telralin.lpp.refreshview;

/**
 * Fills the swipe menu of each row of a RefreshSwipeMenuListView; called once for every row view
 * the list builds.
 */
public interface SwipeMenuCreator {

    /**
     * Add all items here; items added later get no click listener.
     */
    void create(SwipeMenu menu);
}

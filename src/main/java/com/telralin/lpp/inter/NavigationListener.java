package com.telralin.lpp.inter;

/**
 * Callbacks of the A-Z letter index (NavigationView): a letter touched, and the finger lifted.
 */
public interface NavigationListener {
    /**
     * Fired when the finger leaves the index.
     */
    void up();
    /**
     * Receives the touched letter as 0..25 (A..Z).
     */
    void select(int index);
}

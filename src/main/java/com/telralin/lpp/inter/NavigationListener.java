package com.telralin.lpp.inter;

/**
 * Navigation callbacks, covering moving up and selecting by an integer type.
 */
public interface NavigationListener {
    /**
     * Fired to move up in navigation.
     */
    void up();
    /**
     * The meaning of each type value is defined by the implementer.
     */
    void select(int type);
}

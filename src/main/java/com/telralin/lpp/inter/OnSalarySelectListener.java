package com.telralin.lpp.inter;

/**
 * Callback fired when a salary entry has been chosen.
 */
public interface OnSalarySelectListener {
    /**
     * Receives the name, an integer number and the year of the chosen entry.
     */
    void salarySelect(String name, int number, int year);
}

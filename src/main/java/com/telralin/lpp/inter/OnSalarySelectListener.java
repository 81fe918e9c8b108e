package com.telralin.lpp.inter;

/**
 * Callback fired when a salary entry has been chosen.
 */
public interface OnSalarySelectListener {
    /**
     * Receives the chosen salary range's text, its position in the list and the list's length.
     */
    void salarySelect(String salary, int position, int length);
}

/*
 * Single-method callback that passes a chosen job title string to its implementer.
 */
package com.telralin.lpp.inter;

public interface OnJobTitleSelectListener {
    void jobSelect(String title);
}

/*
 * Callback contract with one back action and one confirmed text value.
 */
package com.telralin.lpp.inter;

public interface HeadViewCallback {
    void onBack();
    void onConfirmDate(String content);
}

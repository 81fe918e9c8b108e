/*
 * Single-method callback that hands a confirmed date string to its listener.
 */
package com.telralin.lpp.inter;

public interface OnDateConfirmListener {
    void OnDateConfirm(String date);
}

/*
 * Callback that reports a visibility flag, with true meaning shown.
 */
package com.telralin.lpp.inter;

public interface OnVisiableChangeListener {
    void onVisiableChange(boolean isShow);
}

/*
 * Two callbacks: one for closing, one delivering the completed pw string.
 */
package com.telralin.lpp.inter;

public interface SafePayListener {
    void onSafePayClose();
    void onPwComplete(String pw);
}

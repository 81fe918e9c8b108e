/*
 * Failure callback that receives two strings: a page name and a code.
 */
package com.telralin.lpp.inter;

public interface OnNetFail {
    void onFail(String page, String code);
}

/*
 * No-argument callback invoked for a delete action, carrying no data.
 */
package com.telralin.lpp.inter;

public interface OnServerDel {
    void onDel();
}

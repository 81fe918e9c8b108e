/*
 * Callback that receives the ProjInsView whose selection changed.
 */
package com.telralin.lpp.inter;

import com.telralin.lpp.view.ProjInsView;

public interface OnProjIns {
    void onSelectChange(ProjInsView projInsView);
}

package com.telralin.lpp.inter;

/**
 * Callback fired when a province or city has been selected.
 */
public interface OnProvSelectListener {
   /**
    * The selection arrives as search text for a later query.
    */
   void citySelect(String searchText);
}

package com.telralin.lpp.inter;

/**
 * Callback fired when a province or city has been selected.
 */
public interface OnProvSelectListener {
   /**
    * Receives the chosen city's name.
    */
   void citySelect(String city);
}

/*
 * Shows the activity_tax_shenbao layout and nothing else, with no bound views and no input
 * handling.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;

import com.telralin.lpp.R;

public class TaxShenbao extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_shenbao);
    }
}

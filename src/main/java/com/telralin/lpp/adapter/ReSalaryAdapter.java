package com.telralin.lpp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list of strings, one a row: the start-month popups of SecurityComActivity and FundComActivity
 * and the salary ranges of SalaryView.
 */
public class ReSalaryAdapter extends ArrayAdapter<String> {

    public ReSalaryAdapter(Context context, List<String> list) {
        // Rows use the platform's one-TextView layout, which ArrayAdapter fills with each string
        // as it stands.
        super(context, android.R.layout.simple_list_item_1, list);
    }
}

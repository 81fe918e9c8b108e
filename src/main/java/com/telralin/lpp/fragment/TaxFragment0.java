/*
 * Displays one static tax page by inflating fragment_tax_fragment0 into the container without
 * attaching it, as onCreateView expects, and holds no state.
 */
package com.telralin.lpp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralin.lpp.R;

public class TaxFragment0 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tax_fragment0, container, false);
    }

}

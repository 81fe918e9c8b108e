package com.telralin.lpp.activity;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;

/** What the service screens' tests share: the service tab of MainActivity that lists the orders. */
abstract class ServeFlow extends StandInTest {

    /**
     * Opens the service tab of a new main screen and waits for its rows: the adapter of the
     * list without its header and footer.
     */
    protected static ListAdapter serviceTab() throws Exception {
        final MainActivity main = home(R.id.rb_serve);
        // getCount includes the header and footer, so a count above 2 means at least one order
        // row.
        waitFor(() -> main.findViewById(R.id.rsmv) != null && ((ListView) main.findViewById(R.id.rsmv)).getCount() > 2);
        // Unwrapping makes positions start at the first order row instead of the header.
        return ((HeaderViewListAdapter) ((ListView) main.findViewById(R.id.rsmv)).getAdapter()).getWrappedAdapter();
    }

    /** A row of the service tab as "type|description". */
    protected static String row(ListAdapter rows, int position) {
        // With no view to reuse and no parent, each call builds a fresh row.
        View row = rows.getView(position, null, null);
        return text(row, R.id.tv_type) + "|" + text(row, R.id.tv_desc);
    }
}

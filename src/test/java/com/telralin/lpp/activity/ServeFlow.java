package com.telralin.lpp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service screens' way through the app: from the home tiles of MainActivity along the
 * activities each screen starts, and the service tab that lists the orders.
 */
abstract class ServeFlow extends StandInTest {

    /** Clicks a view, then runs the main looper: ButterKnife takes no other click until it has run. */
    protected static void tap(View root, int id) {
        click(root, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app's main screen and taps a home tile; returns the screen the tile opens. */
    protected static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(root(main), tile);
        return next(main, screen);
    }

    /** Starts the activity that the given one started last, checking it is the expected screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the service tab of a new main screen and waits for its rows: the adapter of the
     * list without its header and footer.
     */
    protected static ListAdapter serviceTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(root(main), R.id.rb_serve);
        waitFor(() -> main.findViewById(R.id.rsmv) != null && ((ListView) main.findViewById(R.id.rsmv)).getCount() > 2);
        return ((HeaderViewListAdapter) ((ListView) main.findViewById(R.id.rsmv)).getAdapter()).getWrappedAdapter();
    }

    /** A row of the service tab as "type|description". */
    protected static String row(ListAdapter rows, int position) {
        View row = rows.getView(position, null, null);
        return ((TextView) row.findViewById(R.id.tv_type)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_desc)).getText();
    }
}

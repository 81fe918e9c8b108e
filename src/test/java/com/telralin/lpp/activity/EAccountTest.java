package com.telralin.lpp.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.fragment.PayFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The e-account tests' way through the app: from MainActivity's home tile to the screens behind it. */
public abstract class EAccountTest extends StandInTest {

    /** Starts the app, taps the home tile 工资账户 and opens the AccountActivity it starts. */
    protected ActivityController<AccountActivity> openAccount() throws Exception {
        return Robolectric.buildActivity(AccountActivity.class, started(home(R.id.ll_home_account), AccountActivity.class)).setup();
    }

    /** Types the PIN on the keypad of the PayFragment that the activity shows. */
    protected static void enterPin(final Activity activity, String pin) throws Exception {
        // The dialog shows only after the confirm tap is handled, so the keys are looked up once
        // it shows.
        waitFor(() -> payFragment(activity) != null);
        GridView keys = (GridView) payFragment(activity).getDialog().findViewById(R.id.gv_keyb);
        for (char digit : pin.toCharArray()) {
            // Digits 1 to 9 sit at positions 0 to 8 and 0 at position 10, e.g. '1' is 0, '9' is 8,
            // '0' is 10; position 9 is never tapped.
            int position = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }

    /** The PayFragment whose dialog shows, or null. */
    protected static DialogFragment payFragment(Activity activity) {
        // Only a PayFragment whose dialog is showing counts, so a dismissed one gives null.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof PayFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Like waitFor, but lets the main looper's clock run on, for the lists' delayed load-more. */
    protected static void waitWhileTimePasses(final Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each check first moves the main looper on 100 ms, so posted delays run out between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The text of a list's row that is a TextView (the load-more footer), or "" while it isn't laid out. */
    protected static String rowText(RecyclerView rows, int position) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        // A row not yet bound has no holder; the empty string lets callers keep polling.
        return row == null ? "" : ((TextView) row.itemView).getText().toString();
    }
}

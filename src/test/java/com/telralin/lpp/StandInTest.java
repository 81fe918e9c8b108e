package com.telralin.lpp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telralin.lpp.activity.LoginActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the real LPP against the backend stand-in, started at the
 * address of the app's base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = new StandInServer(port).start();
    }

    @After
    public void stopServer() {
        // Runs what is left on the main looper, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        // The server is stopped only after the looper has run, so answers still being handled have
        // it to talk to.
        server.stop();
    }

    /**
     * Logs in through the login screen, as the user does, registering the user with the stand-in
     * first when it doesn't know the mobile.
     */
    protected StandInServer.User loginAs(String mobile, String password) throws Exception {
        // A known mobile keeps its stored user, so changes a test made to it, such as dealPwd,
        // survive logging in again.
        StandInServer.User user = server.users.containsKey(mobile) ? server.users.get(mobile) : server.addUser(mobile, password);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(activity), R.id.et_mobile, mobile);
        type(root(activity), R.id.et_login_psw, password);
        click(root(activity), R.id.btn_login);
        // LoginActivity finishing is taken as the sign that the login went through. A login that
        // fails ends in the timeout of waitFor.
        waitFor(activity::isFinishing);
        return user;
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds in all, after which the wait fails with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while: for answers the screen shows nothing of. */
    protected static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // This is built on waitFor so the looper keeps running the whole time instead of just
        // sleeping.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a toast with the given text. */
    protected static void waitForToast(String text) throws Exception {
        // Only the latest toast is checked, not earlier ones.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Removes a folder of the app's files, as on a device where nothing has made it yet. */
    protected static void removeFolder(String path) {
        File folder = new File(path);
        File[] files = folder.listFiles();
        // listFiles returns null for a folder that isn't there, and then the delete below does
        // nothing. The files go first because delete() removes only an empty folder.
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        folder.delete();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Clicks a view, running the main looper before and after: ButterKnife's listeners drop a click
     * until the main looper has run since the last one.
     */
    protected static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View root(Activity activity) {
        // The decor view holds the whole window, so ids in both the content and the head bar
        // resolve from it.
        return activity.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    /** Waits until the activity starts a screen and returns the intent, checking the screen's class. */
    protected static Intent started(Activity from, Class<?> cls) throws Exception {
        ShadowActivity shadow = shadowOf(from);
        // Peeking leaves the intent in place. getNextStartedActivity then takes it, so a later
        // call sees the one after.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the activity starts a screen of the given class and creates it from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // setup() takes the new screen through create to resumed and visible, as a launched screen
        // would go.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Starts the app's MainActivity and taps one of its tiles or tabs. */
    protected static MainActivity home(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(root(main), tile);
        return main;
    }

    /** Starts MainActivity, taps a tile and returns the screen the tile opens. */
    protected static <T extends Activity> T fromHome(int tile, Class<T> cls) throws Exception {
        return next(home(tile), cls);
    }

    /** Starts MainActivity, opens its settings tab and taps the given row. */
    protected static MainActivity settings(int row) {
        // The settings tab is tapped like any tile, and its row is then tapped on the same
        // MainActivity.
        MainActivity main = home(R.id.rb_setting);
        click(root(main), row);
        return main;
    }
}

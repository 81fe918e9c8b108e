/*
 * Checks the main screen's tab switching, its login gate, the double back press that quits, and
 * the update offer read from the store page. For the update tests, withTheStore points the JVM's
 * HTTP proxy at the server's port so the store page and the archive link are served locally, and
 * noProxy clears that after each test. prompt polls for a dialog with a 10 s deadline. The update
 * test then stands in for the download manager by copying the link's bytes to the download's local
 * file and broadcasting completion.
 */
package com.telralin.lpp.activity;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.StandInTest;
import com.telralin.lpp.fragment.HomeFragment;
import com.telralin.lpp.fragment.SalaryFragment;
import com.telralin.lpp.fragment.ServeFragment;
import com.telralin.lpp.fragment.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

    @Test
    public void startsOnTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is selected and its fragment shown before any click.
        assertTrue(activity.findViewById(R.id.rb_home).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
    }

    /** Clicks the view and returns the fragment then shown in the container. */
    private static Fragment show(MainActivity activity, int id) {
        click(root(activity), id);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void tabsAndMenuSalaryAndServeNeedTheLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.rb_salary, R.id.rb_serve}) {
            // Without a login the salary and serve tabs keep the home fragment, toast and open
            // LoginActivity; the loop checks both tabs the same way.
            assertTrue(show(activity, tab) instanceof HomeFragment);
            assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
            started(activity, LoginActivity.class);
        }

        // After loginAs the same activity, not a new one, now switches tabs.
        loginAs("13800000001", "secret1");
        assertTrue(show(activity, R.id.rb_salary) instanceof SalaryFragment);
        assertTrue(activity.findViewById(R.id.rb_salary).isSelected());
        assertTrue(show(activity, R.id.rb_serve) instanceof ServeFragment);
        assertTrue(show(activity, R.id.rb_setting) instanceof SettingFragment);
        // Selecting the setting tab clears the serve tab's selection.
        assertFalse(activity.findViewById(R.id.rb_serve).isSelected());
        assertTrue(show(activity, R.id.rb_home) instanceof HomeFragment);
        // The menu entry opens the salary fragment just as the tab does.
        assertTrue(show(activity, R.id.ll_menu_salary) instanceof SalaryFragment);
        activity.findViewById(R.id.ll_menu_increment).performClick();
        started(activity, SalaryIncrementActivity.class);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press within 2 s finishes and ends the process: the exit is stopped here so
        // that the tests' JVM stays.
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows every other check so that installing this manager succeeds;
        // checkExit turns System.exit into an exception that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press did not try to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so the exit guard never outlives this test.
            System.setSecurityManager(before);
        }
        // The activity was finished before the exit was attempted.
        assertTrue(activity.isFinishing());
    }

    @After
    public void noProxy() {
        // Cleared after every test so other tests connect directly rather than through the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Builds MainActivity with the store page read through the stand-in as the JVM's HTTP proxy. */
    private static ActivityController<MainActivity> withTheStore() {
        // External storage is reported mounted before the activity is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.setProperty("http.proxyHost", "localhost");
        // The port comes from base_url, e.g. a base url on port 8080 gives http.proxyPort "8080";
        // with no explicit port Uri.getPort returns -1.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        System.setProperty("http.proxyPort", "" + port);
        return Robolectric.buildActivity(MainActivity.class);
    }

    /** Waits up to 10 s for the update prompt; null if none shows. */
    private static AlertDialog prompt() throws Exception {
        // The predicate also turns true once the deadline passes, so the wait ends either way and
        // null means no dialog appeared.
        long end = System.currentTimeMillis() + 10000;
        waitFor(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionInTheStoreIsOfferedAndItsUnsignedArchiveRefused() throws Exception {
        MainActivity activity = withTheStore().setup().get();
        AlertDialog dialog = prompt();
        assertNotNull(dialog);
        assertEquals("检测到有新版本,是否更新",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button carries the update action on this dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the click's work so the download is queued before the query.
        shadowOf(Looper.getMainLooper()).idle();

        // The download manager holds the download of the page's link; it is done here as it would be.
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        Cursor download = manager.query(new DownloadManager.Query());
        assertTrue(download.moveToNext());
        assertEquals("才俊HR", download.getString(download.getColumnIndex(DownloadManager.COLUMN_TITLE)));
        String link = download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI));
        assertEquals("http://android.myapp.com/myapp/apk/com.telralin.lpp.apk", link);
        File file = new File(Uri.parse(download.getString(
                download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        // The archive is fetched through the proxy from the page's link and written over the
        // download's local file.
        try (InputStream in = new URL(link).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        // Another download's completion is not this one's.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        idleFor(500);
        assertEquals(0, ShadowToast.shownToastCount());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Only the matching id triggers the archive check, which fails here.
        waitForToast("安装包校验失败");
    }

    @Test
    public void noPromptForAClosedScreenNorWithoutAnArchive() throws Exception {
        // The screen is closed before the store page comes.
        withTheStore().create().destroy();
        assertNull(prompt());

        // The store offers no archive: its page has no link to one.
        server.routes.remove("GET myapp/apk/com.telralin.lpp.apk");
        withTheStore().setup();
        assertNull(prompt());
    }
}

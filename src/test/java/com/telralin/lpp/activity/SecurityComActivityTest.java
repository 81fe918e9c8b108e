/*
 * Drives the social-security order screen reached from the calculator. It covers form validation,
 * the start-month popup, three photo slots and the submission to StandInServer, whose stored
 * orders and uploaded files are then checked. takePhoto and pickPhoto tap a slot, choose the
 * camera (negative) or gallery (neutral) button of the latest alert dialog and idle the main
 * looper. They then answer the started activity as that app would. open() grants camera and
 * storage permissions and mounts external storage before any screen is built.
 */
package com.telralin.lpp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityComActivityTest extends ServeFlow {

    /** Taps a photo slot, takes the camera way and answers as the camera app: an image at the asked path. */
    private static void takePhoto(SecurityComActivity activity, int slot) throws Exception {
        click(root(activity), slot);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is idled so the intent started by the dialog click is recorded before the
        // next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A real 40×30 JPEG is written at the path the screen asked for through EXTRA_OUTPUT, so
        // there is a readable file when the result comes back.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        // The result carries no data intent; the screen has to find the image by the output path
        // it chose.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps a photo slot, takes the gallery way and answers as the gallery: an image whose file is at path (null: none). */
    private static void pickPhoto(SecurityComActivity activity, int slot, String path) {
        click(root(activity), slot);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The content URI only has to match the one registered with the resolver below.
        Uri image = Uri.parse("content://gallery/images/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        // One row with the path in the DATA column; a null path yields a row whose DATA is null,
        // which refusesAPickedImageWithoutAFile uses.
        cursor.setResults(new Object[][]{{path}});
        shadowOf(activity.getContentResolver()).setCursor(image, cursor);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Opens the order screen from the calculator, with camera and storage granted and storage mounted. */
    private SecurityComActivity open() throws Exception {
        // Permissions and storage state are set before the screens are created, so every photo
        // path the tests drive starts from granted permissions and mounted storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SocialSecurityActivity menu = fromHome(R.id.ll_home_1, SocialSecurityActivity.class);
        click(root(menu), R.id.tv_1);
        SecurityActivity calculator = next(menu, SecurityActivity.class);
        click(root(calculator), R.id.tv_ol_com);
        return next(calculator, SecurityComActivity.class);
    }

    @Test
    public void uploadsThreePhotosAndOrders() throws Exception {
        StandInServer.User user = loginAs("13800000071", "secret7");
        SecurityComActivity activity = open();

        // With every field empty, the submit is refused before any other check is reached.
        click(root(activity), R.id.tv_commiss);
        waitForToast("请输入正确的信息");
        type(root(activity), R.id.et_name, "张三");
        type(root(activity), R.id.et_base, "8000");
        type(root(activity), R.id.et_cerno, "310101199001011234");
        type(root(activity), R.id.et_city, "上海市");
        type(root(activity), R.id.et_phone, "13800000071");
        click(root(activity), R.id.et_start);
        // Tapping et_start opens a popup whose content is a ListView of months. Clicking position
        // 1 should put Utils.getNineMonth().get(1) in the field.
        ListView months = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        months.performItemClick(null, 1, 1);
        assertEquals(Utils.getNineMonth().get(1), text(activity, R.id.et_start));
        click(root(activity), R.id.tv_commiss);
        // All text fields are now valid, so the missing photos are what stop the submit.
        waitForToast("照片不能为空");

        takePhoto(activity, R.id.iv_docu);
        takePhoto(activity, R.id.iv_front);
        takePhoto(activity, R.id.iv_behind);
        click(root(activity), R.id.tv_commiss);
        waitForToast("提交完成");
        // Each photo field of the order's shebao payload holds the key of a file the server
        // received.
        JsonObject shebao = (JsonObject) server.ordersOf(user).get(0).get("shebao");
        assertEquals("张三", shebao.get("name").getAsString());
        assertEquals(Utils.getNineMonth().get(1), shebao.get("startMonth").getAsString());
        // One order with three photos must leave exactly three files on the server.
        assertEquals(3, server.files.size());
        for (String photo : new String[]{"oneInch", "front", "behind"}) {
            assertTrue(server.files.containsKey(shebao.get(photo).getAsString()));
        }
        assertEquals("社保|您已委托为张三社保服务,我们将于3个工作日内与您联系。", row(serviceTab(), 0));

        // A second order from the same screen sends its own three photos.
        takePhoto(activity, R.id.iv_docu);
        takePhoto(activity, R.id.iv_front);
        takePhoto(activity, R.id.iv_behind);
        click(root(activity), R.id.tv_commiss);
        // No toast is awaited for the second order, so the test waits on server state: at least
        // two orders and six files.
        waitFor(() -> server.ordersOf(user).size() >= 2 && server.files.size() == 6);
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> order : server.ordersOf(user)) {
            for (String photo : new String[]{"oneInch", "front", "behind"}) {
                ids.add(((JsonObject) order.get("shebao")).get(photo).getAsString());
            }
        }
        // The six photo ids, sorted, must equal the sorted set of six file keys. That holds only
        // if every upload is referenced once and no file is shared between the two orders.
        Collections.sort(ids);
        assertEquals(new TreeSet<>(server.files.keySet()).toString(), ids.toString());
    }

    @Test
    public void ordersWithGalleryPhotosBeforeTheCameraWasUsed() throws Exception {
        StandInServer.User user = loginAs("13800000071", "secret7");
        SecurityComActivity activity = open();
        // The app's photo folder doesn't exist yet: the camera has never been used.
        removeFolder(SecurityComActivity.SAVED_IMAGE_DIR_PATH);
        // The picked image is a temp JPEG outside the app's folder, removed when the JVM exits.
        File image = File.createTempFile("gallery", ".jpg");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        type(root(activity), R.id.et_name, "张三");
        type(root(activity), R.id.et_base, "8000");
        type(root(activity), R.id.et_cerno, "310101199001011234");
        type(root(activity), R.id.et_city, "上海市");
        type(root(activity), R.id.et_phone, "13800000071");
        // The month is typed straight into et_start rather than chosen through the popup.
        type(root(activity), R.id.et_start, Utils.getNineMonth().get(0));
        for (int slot : new int[]{R.id.iv_docu, R.id.iv_front, R.id.iv_behind}) {
            pickPhoto(activity, slot, image.getPath());
        }
        click(root(activity), R.id.tv_commiss);
        waitForToast("提交完成");
        JsonObject shebao = (JsonObject) server.ordersOf(user).get(0).get("shebao");
        // The front photo must arrive on the server as a non-empty file.
        assertTrue(server.files.get(shebao.get("front").getAsString()).length > 0);
    }

    @Test
    public void refusesAPickedImageWithoutAFile() throws Exception {
        loginAs("13800000071", "secret7");
        SecurityComActivity activity = open();
        pickPhoto(activity, R.id.iv_docu, null);
        // A picked image whose DATA column is null must end in the read-failure toast.
        waitForToast("照片读取失败");
    }
}

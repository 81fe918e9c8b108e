package com.telralin.lpp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.telralin.lpp.R;
import com.telralin.lpp.server.StandInServer;
import com.telralin.lpp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertReviewActivityTest extends EAccountTest {

    /** Taps the front or back view and chooses the album: the picker's intent. */
    private static Intent album(CertReviewActivity cert, int view) {
        click(root(cert), view);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Lets the dialog's click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(cert).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        return picker.intent;
    }

    /** Picks an image of the given width from the album for the front or back view. */
    private static void pick(CertReviewActivity cert, int view, int width) throws Exception {
        Intent picker = album(cert, view);
        // The picked image, as the media store holds it.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, width + ".png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row yields a data path, and the bitmap is written there so the activity
        // reads a real file.
        Uri uri = cert.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File file;
        try (Cursor row = cert.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The media store gives a path but no file, so its folders are made before writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A PNG at the requested width; the quality of 100 has no effect on PNG.
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picture as the album's answer to the picker intent.
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The uploaded part's text (the stand-in keeps the whole multipart body). */
    private String upload(String fileId) {
        // ISO-8859-1 maps each byte to one char, so the multipart headers can be searched as text
        // whatever the image bytes are.
        return new String(server.files.get(fileId), StandardCharsets.ISO_8859_1);
    }

    /** The user who has a trade password but no reviewed ID card. */
    private StandInServer.User user;

    /**
     * Signs that user in and opens the ID review from the account screen's prompt, with the camera
     * and storage granted.
     */
    private CertReviewActivity openCert() throws Exception {
        user = server.addUser("13800000001", "secret1");
        user.dealPwd = "123456";
        loginAs("13800000001", "secret1");
        // The account screen then prompts for the ID review, and its negative button opens it.
        AccountActivity account = openAccount().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CertReviewActivity cert = next(account, CertReviewActivity.class);
        // Permissions are granted before any image is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cert;
    }

    @Test
    public void uploadsTheTwoIdCardImagesForReview() throws Exception {
        CertReviewActivity cert = openCert();
        // The folder for compressed copies is made here; the other test covers it missing.
        new File(CertReviewActivity.SAVED_IMAGE_DIR_PATH).mkdirs();

        // The back first, then the front twice: the second front replaces the first, so two files go up.
        pick(cert, R.id.iv_behind, 30);
        // Only the back is chosen, so the submit is refused.
        click(root(cert), R.id.tv_commiss);
        waitForToast("请选择图片");
        pick(cert, R.id.iv_front, 40);
        pick(cert, R.id.iv_front, 50);
        click(root(cert), R.id.tv_commiss);
        waitForToast("证件照片已提交审核");
        assertTrue((boolean) SpUtil.getData(cert.getString(R.string.isCert), false));
        assertEquals(2, server.files.size());
        // The parts go up as f.pic.jpg and b.pic.jpg, whatever the picked file was called.
        assertTrue(upload(user.certFront).contains("f.pic.jpg\""));
        assertTrue(upload(user.certBehind).contains("b.pic.jpg\""));
    }

    @Test
    public void refusesAPickWithoutAFileAndTakesARetryAfterARefusedReview() throws Exception {
        CertReviewActivity cert = openCert();
        // Nothing has made the folder of the compressed copies yet: the album is picked first.
        removeFolder(CertReviewActivity.SAVED_IMAGE_DIR_PATH);
        // A gallery whose provider knows no file for the picture: it can't be read.
        shadowOf(cert).receiveResult(album(cert, R.id.iv_front), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/1")));
        waitForToast("图片读取失败");
        pick(cert, R.id.iv_front, 40);
        pick(cert, R.id.iv_behind, 30);

        // The session has ended meanwhile: the review is refused, and the button takes another tap.
        Map<String, StandInServer.User> tokens = new HashMap<>(server.tokens);
        server.tokens.clear();
        click(root(cert), R.id.tv_commiss);
        waitForToast("请先登录");
        // After the refusal the button shows its label again and takes taps.
        assertEquals("立即委托", text(cert, R.id.tv_commiss));
        assertTrue(cert.findViewById(R.id.tv_commiss).isClickable());
        server.tokens.putAll(tokens);
        click(root(cert), R.id.tv_commiss);
        waitForToast("证件照片已提交审核");
        // The retry uploads the images picked before the refusal.
        assertTrue(upload(user.certFront).contains("f.pic.jpg\""));
    }
}

/*
 * Lets the user supply front and back images of a certificate, by camera or from the album, stores
 * a JPEG copy of each and uploads both, then submits the two returned file ids for review. Tapping
 * an image checks camera and storage permissions, offers camera or album, and the result returns
 * through onActivityResult with a request code that marks the side. mPaths holds the two copy
 * paths, index 0 front and 1 back, and submit needs both set. Each successful upload adds one to
 * count, and at two reviewCall sends the ids. A successful review saves the isCert flag and closes
 * the screen after two seconds.
 */
package com.telralin.lpp.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telralin.lpp.R;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.CertFileBody;
import com.telralin.lpp.bean.UpEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.HeadView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertReviewActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_front)
    ImageView mIvFront;
    @BindView(R.id.iv_behind)
    ImageView mIvBehind;
    @BindView(R.id.tv_commiss)
    TextView mTvCommiss;

    /**
     * Camera request codes per side; the album codes are these plus 2 (see selectPhoto), so 1 and
     * 3 mean front, 2 and 4 mean back.
     */
    public static final int CAMERA_FRONT_CODE = 1;
    public static final int CAMERA_BEHIND_CODE = 2;
    public static final int LOAD_FRONT_CODE = 3;
    public static final int LOAD_BEHIND_CODE = 4;

    /**
     * Request code for the runtime permission request, matched again in
     * onRequestPermissionsResult.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 123;//相机权限申请返回

    /*** 拍照获取照片的保存路径*/
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.telralin.lpp/camera/";
    /**
     * Source image of the current pick: the camera output file, or the album file resolved in
     * onActivityResult; each pick gets a new timestamped name.
     */
    String cameraPath;//拍照图片路径
    /**
     * Destination of the JPEG copy written by imageCompression; this is the path later uploaded.
     */
    private String comPath;//压缩图片路径


    /**
     * Two slots of copy paths, null until that side is picked; a later pick of the same side
     * replaces its slot.
     */
    private List<String> mPaths;
    /**
     * File ids returned by the uploads; reviewCall sends these two.
     */
    private String frontId;
    private String behindId;
    /**
     * Successful uploads in the current submit; reset to 0 on each submit tap, and the review
     * starts once it reaches 2.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_review);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Starts with two null slots, so contains(null) in onClick means a side is still missing.
        mPaths = new ArrayList<>(Arrays.asList(new String[2]));
        frontId = "";
        behindId = "";

        mHeadView.setTitle("证件审核");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
    }

    @OnClick({R.id.iv_front, R.id.iv_behind, R.id.tv_commiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                photoPermission(CAMERA_FRONT_CODE);
                break;
            case R.id.iv_behind:
                photoPermission(CAMERA_BEHIND_CODE);
                break;
            case R.id.tv_commiss:
                //判断是否上传照片
                count = 0;
                if (mPaths.contains(null)) {
                    showToast("请选择图片");
                } else {
                    mTvCommiss.setText("正在提交请勿退出...");
                    // The button is disabled during the upload. It is enabled again once the review
                    // call succeeds, or when an upload or the review fails so the user can retry.
                    mTvCommiss.setClickable(false);
                    //上传多张图片
                    photoUp();
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void photoUp() {
        // Both uploads start at once and may finish in any order; the index passed along, not the
        // order, decides which id a result sets.
        for (int i = 0; i < mPaths.size(); i++) {
            upCall(mPaths.get(i), i);
            logD("mPaths.size():" + mPaths.size());
        }
    }

    /**
     * 上传照片接口
     *
     * @param path
     */
    private void upCall(String path, final int i) {
        // Sends the file as one multipart form part named "file", carrying the file's own name.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UpEntity> upPost = LPP.getUpApi().upPost(parts);
        upPost.enqueue(new Callback<UpEntity>() {
            @Override
            public void onResponse(Call<UpEntity> call, Response<UpEntity> response) {
                if (response.isSuccessful()) {
                    UpEntity body = response.body();
                    // Only a body status of "SUCCESS" counts; any other status, an HTTP error or a
                    // network failure ends in upCom(false).
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        count++;
                        // Index 1 is the back image; any other index is the front.
                        if (i == 1) {
                            behindId = body.getData().getFileid();
                        } else {
                            frontId = body.getData().getFileid();
                        }
                        upCom(true);
                        //成功逻辑处理
                    } else {
                        upCom(false);
                        logD(body.getDescription());
                        //失败逻辑

                    }
                } else {
                    upCom(false);
                    logD("response.message(): " + response.message());
                    //网络错误处理
                }
            }

            @Override
            public void onFailure(Call<UpEntity> call, Throwable t) {
                logD("t.getMessage(): " + t.getMessage());
                upCom(false);
                onFail(t);

            }
        });
    }

    /**
     * A failure shows a toast and re-enables the button, but it does not reset count. Example: the
     * front succeeds (count 1, nothing sent), then the back succeeds (count 2), so that second
     * call starts the review.
     */
    private void upCom(boolean success) {
        if (!success) {
            showToast("照片上传错误");
            mTvCommiss.setText("立即委托");
            mTvCommiss.setClickable(true);
        }
        if (count >= 2) {
            //前后照片都上传成功后再提交相关信息

            reviewCall();
        }
    }

    /**
     * 证件照接口
     */
    private void reviewCall() {
        CertFileBody body = new CertFileBody();
        body.setFront(frontId);
        body.setBehind(behindId);

        // Sends the two ids with the user token; the button stays disabled until this call
        // answers.
        Call<BaseEntity> call = LPP.getHttpApi().certFileCall(body,getToken());
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    BaseEntity entity = response.body();
                    if (TextUtils.equals(entity.getStatus(), "SUCCESS")) {
                        logD(count + " :提交成功");
                        showToast(entity.getDescription());
                        // The isCert flag is saved true here and saved false on every failure path
                        // below.
                        SpUtil.saveData(getString(R.string.isCert), true);
                        mTvCommiss.setText("立即委托");
                        mTvCommiss.setClickable(true);
                        final Timer tExit = new Timer();
                        // Closes the screen 2000 ms after success so the toast can be read. The
                        // task runs on the Timer's own thread, not the UI thread, and ends it.
                        tExit.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling ends the Timer's thread, since this one-shot task is
                                // the only one scheduled on it.
                                tExit.cancel();
                                finish();
                            }
                        }, 2000); // 2秒
                        //成功逻辑处理
                    } else {
                        SpUtil.saveData(getString(R.string.isCert), false);
                        logD("entity.getDescription():" + entity.getDescription());
                        showToast(entity.getDescription());
                        mTvCommiss.setText("立即委托");
                        mTvCommiss.setClickable(true);
                        //失败逻辑
                    }
                } else {
                    SpUtil.saveData(getString(R.string.isCert), false);
                    logD("response.message()" + response.message());
                    showToast(response.message());
                    mTvCommiss.setText("立即委托");
                    mTvCommiss.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                SpUtil.saveData(getString(R.string.isCert), false);
                logD(String.valueOf(t.getMessage()));
                onFail(t);
                mTvCommiss.setText("立即委托");
                mTvCommiss.setClickable(true);
            }
        });

    }

    /**
     * 权限申请
     *
     * @param reqCode
     */
    private void photoPermission(int reqCode) {
        // Runtime checks exist only from Android M on, and the camera is offered only when both
        // camera and storage write are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                logD("权限已验证,拍照");
                selectPhoto(reqCode);

            } else {
                logD("权限验证");
                // On a grant the result handler only logs, so the user taps the image again to
                // reach selectPhoto.
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PHOTO_REQUEST_TAKEPHOTO);
            }
        } else {
            logD("android版本低于M不做验证");
            //小于android M权限直接拍照
            selectPhoto(reqCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // Only the first result, the camera permission, is checked; a refusal shows the
                // dialog below.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    logD("拍照权限通过");
                } else {
                    logD("拍照权限未通过");
                    showMissingPermissionDialog();
                }
                break;
        }
    }

    /**
     * "拒绝" closes the screen; "去设置" opens this app's settings page so the permissions can be
     * granted by hand.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("授权提醒");
        builder.setMessage("请点击去设置,并授权相机和读写手机存储功能,以正常使用功能。");
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.show();
    }

    private static final String PACKAGE_URL_SCHEME = "package:";

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI names this app for the application details screen.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * The camera option uses reqCode as given; the album option adds 2, so front 1 becomes 3 and
     * back 2 becomes 4.
     */
    private void selectPhoto(final int reqCode) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("选择获取图片的方式");
        builder.setNegativeButton("去拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                photo(reqCode);
            }
        });

        builder.setNeutralButton("相册选取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                localPhoto(reqCode + 2);
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 从相册获取图片
     */
    private void localPhoto(int requestCode) {
        // This timestamped path is replaced in onActivityResult by the path resolved from the
        // picked image.
        cameraPath = SAVED_IMAGE_DIR_PATH
                + System.currentTimeMillis() + ".pic.jpg";
        // The compressed copy of the picked image is written into this directory.
        new File(SAVED_IMAGE_DIR_PATH).mkdirs();
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 去拍照
     */
    private void photo(int requestCode) {
        // 先验证手机是否有sdcard
        String status = Environment.getExternalStorageState();
        // The camera runs only when external storage is mounted, because its output goes to a file
        // there.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            cameraPath = SAVED_IMAGE_DIR_PATH
                    + System.currentTimeMillis() + ".pic.jpg";
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(SAVED_IMAGE_DIR_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Below Android N a file URI is handed to the camera app; from N on, file URIs may not
            // be exposed to other apps, so a MediaStore record whose DATA column is cameraPath is
            // inserted and its content URI is passed instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(new File(cameraPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCode);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, new File(cameraPath).getAbsolutePath());
                //通过ContentResolver插入媒体库记录获取content类型的Uri
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCode);
            }
        } else {
            logD("请确认已经插入SD卡");
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logD("Result:" + requestCode + " ," + resultCode);
        //拍照返回
        if ((requestCode == CAMERA_FRONT_CODE || requestCode == CAMERA_BEHIND_CODE) && resultCode == RESULT_OK) {
            logD("拍照图片: " + cameraPath);

            photoSuccess(requestCode);

        }
        //选取本地照片
        if ((requestCode == LOAD_FRONT_CODE || requestCode == LOAD_BEHIND_CODE) && resultCode == RESULT_OK) {
            // The picked image comes back as a content URI in the result intent.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the picked content URI to a file path through the media DATA column,
            // because the compression step decodes from a path.
            // A provider may answer no cursor, no row or no such column: then there is no path.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Cleared first so that a failed lookup cannot reuse the path of an earlier pick.
            cameraPath = null;
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        cameraPath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
            logD("本地图片: " + cameraPath);
            photoSuccess(requestCode);
        }

    }

    /**
     * 拍照成功 处理逻辑
     *
     * @param requestCode
     */
    public void photoSuccess(int requestCode) {
        // Shows the image only after the copy is stored; Glide loads the source file at
        // cameraPath, not the copy, into the view for that side.
        logD("cameraPath: " + cameraPath);
        /*压缩图片*/
        if (!imageCompression(requestCode)) {
            return;
        }

        switch (requestCode) {
            case CAMERA_FRONT_CODE:
            case LOAD_FRONT_CODE:
                Glide.with(this)
                        .load(new File(cameraPath))
                        .centerCrop()
                        .into(mIvFront);
                break;
            case CAMERA_BEHIND_CODE:
            case LOAD_BEHIND_CODE:
                Glide.with(this)
                        .load(new File(cameraPath))
                        .centerCrop()
                        .into(mIvBehind);
                break;
        }

    }

    /**
     * 压缩文件; false, with a toast, when the image can't be read or its copy can't be written, and
     * then no path is kept.
     */
    private boolean imageCompression(int requestCode) {


        // The copy name is the current time plus "f" for the front or "b" for the back, inside the
        // camera directory.
        switch (requestCode) {
            case CAMERA_FRONT_CODE:
            case LOAD_FRONT_CODE:
                comPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + "f.pic.jpg";
                break;

            case CAMERA_BEHIND_CODE:
            case LOAD_BEHIND_CODE:
                comPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + "b.pic.jpg";
                break;
        }
        logD("code" + requestCode + ",comPath:" + comPath);
        Bitmap bmp = BitmapFactory.decodeFile(cameraPath);
        // No path (lost with the process meanwhile, or none from the album) or a file that is no
        // image: nothing to compress.
        if (cameraPath == null || bmp == null) {
            showToast("图片读取失败");
            return false;
        }
        // Re-encodes the whole bitmap as JPEG at quality 100 in memory, then writes those bytes to
        // comPath.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        try {
            // The stream is closed in finally; any write error returns false, and no slot is set.
            FileOutputStream fos = new FileOutputStream(comPath);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("图片保存失败");
            return false;
        }
        // Only now is the slot filled, so a failed read or write leaves the earlier path for that
        // side in place.
        switch (requestCode) {
            case CAMERA_FRONT_CODE:
            case LOAD_FRONT_CODE:
                mPaths.set(0, comPath);
                break;

            case CAMERA_BEHIND_CODE:
            case LOAD_BEHIND_CODE:
                mPaths.set(1, comPath);
                break;
        }
        return true;
    }

}

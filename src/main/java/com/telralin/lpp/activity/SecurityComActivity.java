/*
 * Runs a form screen that collects six text fields and three photos, uploads the photos, then
 * submits the fields together with the server file ids of those photos. Each photo slot (0, 1, 2)
 * is filled by the camera or the gallery. The picture is recompressed to a JPEG in the app's
 * camera folder, and its path is stored in mPaths at the slot index. On submit, the three uploads
 * run in parallel. Each callback records its slot's outcome through checkCallCom, which sends the
 * form once all three succeed, or reports failure after the third callback. The round counter, the
 * success flags and isSeCalled are the state shared across these callbacks.
 */
package com.telralin.lpp.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telralin.lpp.R;
import com.telralin.lpp.adapter.ReSalaryAdapter;
import com.telralin.lpp.bean.SecurityEntity;
import com.telralin.lpp.bean.SheBaoEntity;
import com.telralin.lpp.bean.UpEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.http.HttpApi;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.Utils;
import com.telralin.lpp.view.HeadView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityComActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_base)
    EditText mEtBase;
    @BindView(R.id.et_cerno)
    EditText mEtCerno;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_start)
    TextView mEtStart;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_docu)
    ImageView mIvDocu;
    @BindView(R.id.iv_front)
    ImageView mIvFront;
    @BindView(R.id.iv_behind)
    ImageView mIvBehind;
    @BindView(R.id.tv_commiss)
    TextView mTvCommiss;
    /**
     * Folder under external storage where camera captures and compressed copies are written. photo
     * and imageCompression both create it when it is missing.
     */
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.telralin.lpp/camera/";

    /**
     * Codes 0 to 2 are the camera request codes, and they double as slot indexes. Codes 3 to 5 are
     * the gallery codes for the same slots, each one slot plus 3.
     */
    public static final int CAMERA_DOCU_CODE = 0;
    public static final int CAMERA_FRONT_CODE = 1;
    public static final int CAMERA_BEHIND_CODE = 2;
    public static final int LOCAL_DOCU_CODE = 3;
    public static final int LOCAL_FRONT_CODE = 4;
    public static final int LOCAL_BEHIND_CODE = 5;
    /**
     * Request code for the combined camera and storage permission request.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 123;
    private List<Bitmap> mBitmaps;
    /**
     * Path of the compressed JPEG for each slot, indexed 0 to 2. Entries may be null until that
     * slot has a photo.
     */
    private List<String> mPaths;
    /**
     * Maps a slot index to the file id the server returned for that slot's upload. It is filled by
     * imageUp and read by securityCall.
     */
    private Map<Integer, String> mImageIds;
    /**
     * These flags are static, so they are shared by every instance of this screen; init resets
     * them each time the screen is created, and each submit at the start of its round.
     */
    private static boolean isDocuCom;
    private static boolean isFrontCom;
    private static boolean isBehindCom;
    private PopupWindow mMonthWindow;
    private List<String> mMonthList;
    /**
     * Set while a form submission is in flight, so that securityCall does not send a second
     * request. Both response paths clear it.
     */
    private boolean isSeCalled;
    private String mName;
    private String mBase;
    private String mCerno;
    private String mCity;
    private String mPhone;
    private String mStart;
    /**
     * Number of upload callbacks received in the current submit round. It reaches 3 once every
     * upload has answered, whether it succeeded or not.
     */
    private int count;
    private static final String PACKAGE_URL_SCHEME = "package:";
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_com);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Prepares a fresh state for this screen. The header's back action closes the screen, and its
     * date callback does nothing here.
     */
    private void init() {
        mHeadView.setTitle("立即委托");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mBitmaps = new ArrayList<>();
        mPaths = new ArrayList<>();
        mImageIds = new HashMap<>();
        isDocuCom = false;
        isFrontCom = false;
        isBehindCom = false;
        isSeCalled = false;
        count = 0;
    }

    @OnClick({R.id.iv_front, R.id.iv_behind, R.id.tv_commiss, R.id.et_start, R.id.iv_docu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_docu:
                logD("点击了iv_docu");
                phothPermission(CAMERA_DOCU_CODE);
                break;
            case R.id.iv_front:
                logD("点击了iv_front");
                phothPermission(CAMERA_FRONT_CODE);
                break;
            case R.id.iv_behind:
                logD("点击了iv_behind");
                phothPermission(CAMERA_BEHIND_CODE);
                break;
            case R.id.tv_commiss:
                // A new round starts with no callbacks counted and no slot marked done, so results
                // from an earlier attempt cannot count toward this one.
                count = 0;
                isDocuCom = false;
                isFrontCom = false;
                isBehindCom = false;
                mName = mEtName.getText().toString();
                mBase = mEtBase.getText().toString();
                mCerno = mEtCerno.getText().toString();
                mCity = mEtCity.getText().toString();
                mPhone = mEtPhone.getText().toString();
                mStart = mEtStart.getText().toString();
                // Every text field must be non-empty, the start month included, before anything is
                // uploaded.
                if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mBase) || TextUtils.isEmpty(mCerno) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mStart)) {
                    showToast("请输入正确的信息");
                } else {
                    // When checkPhoneNum rejects the number, the break leaves the switch and
                    // nothing is uploaded.
                    if (checkPhoneNum(mPhone)) {
                        // All three slots must hold a path. For example, with only slots 0 and 2
                        // filled, mPaths is [path, null, path]; the size check passes, but the
                        // second test fails and a toast is shown.
                        if (mPaths.size() >= 3 && !TextUtils.isEmpty(mPaths.get(0)) && !TextUtils.isEmpty(mPaths.get(1)) && !TextUtils.isEmpty(mPaths.get(2))) {
                            // The three uploads are only enqueued here. Retrofit delivers
                            // callbacks on the main thread by default on Android, so mDialog is
                            // assigned below before any callback can reach failCall or
                            // securityCall.
                            imageUp(0);
                            imageUp(1);
                            imageUp(2);
                            mDialog = new ProgressDialog(this);
                            mDialog.setTitle("正在提交,请稍候");
                            mDialog.show();
                        } else {
                            showToast("照片不能为空");
                        }
                    } else {
                        break;
                    }
                }

                break;
            case R.id.et_start:
                // 点击弹出月份选择
                mMonthWindow = new PopupWindow(this);
                ListView listView = new ListView(this);
                mMonthWindow.setContentView(listView);
                mMonthWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mMonthWindow.setHeight(dip2px(200));
                mMonthList = new ArrayList<>();
                mMonthList.addAll(Utils.getNineMonth());
                ReSalaryAdapter adapter = new ReSalaryAdapter(this, mMonthList);
                listView.setAdapter(adapter);
                // Choosing a month writes it into the start field, which the submit check then
                // requires to be non-empty, and closes the popup.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String month = mMonthList.get(position);
                        mEtStart.setText(month);
                        if (mMonthWindow.isShowing()) {
                            mMonthWindow.dismiss();
                        }
                    }
                });

                mMonthWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popupBg)));
                // Focusable together with outside-touchable lets a tap outside the list dismiss
                // the popup.
                mMonthWindow.setFocusable(true);
                mMonthWindow.setOutsideTouchable(true);
                mMonthWindow.showAsDropDown(mEtStart);
                break;
        }
    }

    /**
     * Sends the compressed file for one slot as a multipart form part named "file". On a SUCCESS
     * status it stores the returned file id under the slot. Every outcome, including an HTTP error
     * or a network failure, ends in exactly one checkCallCom call for that slot.
     */
    private void imageUp(int code) {
        final File file = new File(mPaths.get(code));
        long length = file.length();
        logD("file.length()" + length);
        HttpApi upApi = LPP.getUpApi();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        upApi.upPost(parts).enqueue(new Callback<UpEntity>() {
            @Override
            public void onResponse(Call<UpEntity> call, Response<UpEntity> response) {
                if (response.isSuccessful()) {
                    UpEntity body = response.body();
                    // A successful HTTP response can still carry a non-SUCCESS status. That case
                    // counts as a failed upload for this slot.
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        // 请求成功
                        UpEntity.DataBean data = body.getData();
                        String url = data.getUrl();
                        String fileid = data.getFileid();
                        int size = data.getSize();
                        mImageIds.put(code, fileid);
                        logD("上传成功:" + code + ",url:" + url + ",fileid" + fileid + ",size" + size);
                        checkCallCom(code, true);
                    } else {
                        checkCallCom(code, false);
                        // 请求失败
                        logD("body.getDescription():" + body.getDescription());
                    }
                } else {
                    checkCallCom(code, false);
                    logD(response.code() + " response.message():" + response.message());
                }
            }

            @Override
            public void onFailure(Call<UpEntity> call, Throwable t) {
                checkCallCom(code, false);
                logD("onFail" + t.getMessage());

            }
        });
    }


    // 检查完成情况,决定是否发出数据
    private void checkCallCom(int code, boolean isCom) {
        // Codes other than 0 to 2 set no flag but are still counted.
        switch (code) {
            case 0:
                isDocuCom = isCom;
                break;
            case 1:
                isFrontCom = isCom;
                break;
            case 2:
                isBehindCom = isCom;
                break;
        }
        count++;

        // Success needs all three flags in the same round. For example, with results succeed,
        // fail, succeed, the flags end as true, false, true; count reaches 3 and failCall runs
        // instead of the submission.
        if (isDocuCom && isFrontCom && isBehindCom) {
            logD("isDocuCom:" + isDocuCom + ",isFrontCom:" + isFrontCom + ",isBehindCom:" + isBehindCom);
            securityCall();
        } else if (count >= 3) {
            logD("isDocuCom:" + isDocuCom + ",isFrontCom:" + isFrontCom + ",isBehindCom:" + isBehindCom);
            failCall();
        }
    }

    // 照片未全部上传成功,提示失败
    private void failCall() {
        showToast("访问失败");
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Builds the request from the text captured at submit time and the three file ids. Slot 0 goes
     * to the one-inch photo, slot 1 to the front and slot 2 to the back. The token from getToken
     * is sent with it.
     */
    private void securityCall() {
        if (!isSeCalled) {
            isSeCalled = true;
        } else {
            return;
        }
        SecurityEntity entity = new SecurityEntity();
        SecurityEntity.ShebaoBean shebaoBean = new SecurityEntity.ShebaoBean();
        entity.setShebao(shebaoBean);
        entity.setOnlineApp(true);
        shebaoBean.setName(mName);
        shebaoBean.setBase(mBase);
        shebaoBean.setPhone(mPhone);
        shebaoBean.setCertNo(mCerno);
        shebaoBean.setCity(mCity);
        shebaoBean.setStartMonth(mStart);
        shebaoBean.setOneInch(mImageIds.get(0));
        shebaoBean.setFront(mImageIds.get(1));
        shebaoBean.setBehind(mImageIds.get(2));
        LPP.getHttpApi().shebaoCall(entity, getToken()).enqueue(new Callback<SheBaoEntity>() {
            @Override
            public void onResponse(Call<SheBaoEntity> call, Response<SheBaoEntity> response) {
                // Clearing the guard on every response lets the user submit again after either
                // success or failure.
                isSeCalled = false;
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    SheBaoEntity body = response.body();
                    // As with uploads, the body's status decides success. Any other status only
                    // shows a generic failure toast.
                    if (TextUtils.equals(body.getStatus(), "SUCCESS")) {
                        // 请求成功
                        SheBaoEntity.DataBean data = body.getData();
                        logD(data.getShebao().getName());
                        showToast("提交完成");
                    } else {
                        // 请求失败
                        logD("body.getDescription(): " + body.getDescription());
                        showToast("请求失败");
                    }
                } else {
                    logD("response.message():" + response.message());
                    showToast("请求失败");
                }
            }

            @Override
            public void onFailure(Call<SheBaoEntity> call, Throwable t) {
                // Transport failures are passed on to onFail after the progress dialog is closed.
                isSeCalled = false;
                logD("t.getMessage()" + t.getMessage());
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                onFail(t);
            }
        });
    }

    /**
     * 拍照功能
     */
    private void phothPermission(final int code) {
        // Below API 23, permissions are granted at install time, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                logD("权限已验证,拍照");
                chooce(code);
            } else {
                logD("权限验证");
                // The tapped slot is not remembered across this request. After the user grants
                // access, the photo must be tapped again to open the chooser.
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_TAKEPHOTO);
            }
        } else {
            logD("android版本低于M不做验证");
            chooce(code);
        }
    }

    /**
     * 打开系统权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // Only the first result, for the camera, is checked. A denial shows the settings
                // prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logD("拍照权限通过");
                } else {
                    logD("拍照权限未通过");
                    showMissingPermissionDialog();
                }
                break;
        }

    }

    /**
     * 权限申请失败后点击提示
     */

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("授权提醒");
        // 拒绝或者关闭应用,弹出窗提示用户催促用户手动打开权限 权限设置弹出窗Dialog
        builder.setMessage("请点击去设置,并授权相机和读写手机存储功能,以正常使用功能。");

        // Declining closes the whole screen, since no photo can be taken without the permissions.
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        //  启动应用设置界面，很多功能依赖于权限
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        builder.show();
    }

    private void startAppSettings() {
        // Opens the system details page for this app's package, where the permissions can be
        // turned on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * Offers two sources for one slot. The camera is started with the slot code itself, and the
     * gallery with the slot code plus 3. For example, the back slot 2 becomes gallery request 5,
     * and onActivityResult maps it back to 2.
     */
    private void chooce(final int code) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("选择获取图片的方式");
        builder.setNegativeButton("去拍照", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                photo(code);
            }
        });
        builder.setNeutralButton("相册选取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                localPhoto(code + 3);
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Path of the most recent source image, either a camera output file or a gallery file.
     * photoSuccess and imageCompression read it for the slot being filled.
     */
    String cameraPath;

    // 本地图片
    private void localPhoto(int code) {
        // The gallery request returns a content Uri, and onActivityResult later replaces this
        // value with the picked file's own path.
        cameraPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + ".pic.jpg";
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, code);
    }

    /**
     * 拍照照片存放在本地
     */
    private void photo(int code) {
        // The camera writes into external storage, so capture is only attempted while that storage
        // is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cameraPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + ".pic.jpg";
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(SAVED_IMAGE_DIR_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // EXTRA_OUTPUT makes the camera write the full image to cameraPath, which photoSuccess
            // reads once RESULT_OK arrives.
            Uri uri = Uri.fromFile(new File(cameraPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, code);
        } else {
            logD("请确认已经插入SD卡");
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Output path of the latest compression. It is stored into mPaths for the slot just processed.
     */
    private String comPath;

    /**
     * Expects code to be a slot index from 0 to 2, with cameraPath already pointing at the source
     * image.
     */
    public void photoSuccess(int code) {
        // The preview shows the uncompressed source while mPaths receives the compressed copy.
        imageCompression(code);
        switch (code) {
            case CAMERA_DOCU_CODE:
                Glide.with(this).load(new File(cameraPath)).centerCrop().into(mIvDocu);
                break;
            case CAMERA_FRONT_CODE:
                Glide.with(this).load(new File(cameraPath)).centerCrop().into(mIvFront);
                break;
            case CAMERA_BEHIND_CODE:
                Glide.with(this).load(new File(cameraPath)).centerCrop().into(mIvBehind);
                break;
        }
    }

    // 图片压缩
    private void imageCompression(int code) {
        // A letter suffix, d, f or b, per slot keeps the names of compressed copies apart from the
        // raw captures in the same folder.
        switch (code) {
            case CAMERA_DOCU_CODE:
                comPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + "d.pic.jpg";
                break;
            case CAMERA_FRONT_CODE:
                comPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + "f.pic.jpg";
                break;
            case CAMERA_BEHIND_CODE:
                comPath = SAVED_IMAGE_DIR_PATH + System.currentTimeMillis() + "b.pic.jpg";
                break;
        }
        Bitmap bmp = BitmapFactory.decodeFile(cameraPath);
        // A file that can't be decoded leaves the slot as it was.
        if (bmp == null) {
            showToast("照片读取失败");
            return;
        }
        // Every image is re-encoded as JPEG at quality 60 before upload, whatever its original
        // format.
        int quality = 60;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        try {
            // A gallery pick may come before the camera has ever made the folder.
            new File(SAVED_IMAGE_DIR_PATH).mkdirs();
            FileOutputStream fos = new FileOutputStream(comPath);
            fos.write(baos.toByteArray());//把压缩后的数据baos存放到磁盘中
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // 每个位置对应一张照片,不足时先占位
        while (mPaths.size() <= code) {
            mPaths.add(null);
        }
        mPaths.set(code, comPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logD("Result:" + requestCode + resultCode);
        // Cancelled captures are ignored.
        if ((requestCode == CAMERA_DOCU_CODE || requestCode == CAMERA_FRONT_CODE || requestCode == CAMERA_BEHIND_CODE) && resultCode == RESULT_OK) {
            photoSuccess(requestCode);
        }
        if ((requestCode == LOCAL_DOCU_CODE || requestCode == LOCAL_FRONT_CODE || requestCode == LOCAL_BEHIND_CODE) && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Reads the file path from the media DATA column of the picked image. The cursor is
            // assumed to hold at least one row.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            cameraPath = cursor.getString(columnIndex);
            cursor.close();
            logD("本地图片: " + cameraPath);
            // An image without a file path (e.g. one not stored on the device) can't be used.
            if (cameraPath == null) {
                showToast("照片读取失败");
                return;
            }
            // Subtracting 3 maps a gallery code back to its slot, for example 4 to the front slot
            // 1.
            photoSuccess(requestCode - 3);
        }
    }
}

/*
 * Shows the main screen, where four bottom radio tabs swap home, salary, serve and setting
 * fragments into one container. onClick decides whether to switch tabs using lastCheck and, for
 * salary and serve, a stored login flag. At creation a worker thread reads a store web page for
 * the published version and archive link, and may ask on the UI thread whether to update.
 * Accepting enqueues a DownloadManager request. A receiver registered for that download checks the
 * archive's package and signatures before opening the installer.
 */
package com.telralin.lpp.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telralin.lpp.R;
import com.telralin.lpp.fragment.BaseFragment;
import com.telralin.lpp.fragment.HomeFragment;
import com.telralin.lpp.fragment.SalaryFragment;
import com.telralin.lpp.fragment.ServeFragment;
import com.telralin.lpp.fragment.SettingFragment;
import com.telralin.lpp.utils.SpUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read by onNewIntent; when the extra is true, this activity finishes.
     */
    public static final String TAG_EXIT = "exit";
    /**
     * Set by the first back press and cleared by a timer two seconds later. A second back press
     * while it is true ends the app. It is static, so all instances share it.
     */
    private static Boolean isExit = false;

    private LinearLayout mRootView;
    private LinearLayout mLlMenuContainer;
    private LinearLayout mLlMenuLayout;
    private ImageView mIvMenuPortrait;
    private LinearLayout mLlMenuSalary;
    private LinearLayout mLlMenuIncrement;

    private RadioGroup mRgTab;
    private RadioButton mRbHome;
    private RadioButton mRbSalary;
    private RadioButton mRbServe;
    private RadioButton mRbSetting;
    private ImageView mIvHomeMenu;
    private FrameLayout mFlContainer;
    private FragmentManager mFragmentManager;
    private HomeFragment mHomeFragment;
    /**
     * Id of the view whose content was shown last, normally a tab button. isChecked compares it
     * with the group's checked id.
     */
    private int lastCheck;
    public List<ImageView> mImageViews;
    private SalaryFragment mSalaryFragment;
    private ServeFragment mServeFragment;
    private SettingFragment mSettingFragment;
    private AlertDialog mAlertDialog;
    private String versionName;
    private String apkUrl;
    private LinearLayout mLlMain;
    /**
     * Built during construction on the main thread, so it posts to the main looper. Its callback
     * returns false for every message, so messages fall through to the Handler's own handling.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    });
    /**
     * Id of the last enqueued download. It is 0 until download() enqueues one, and it filters both
     * the running-download query and the completion receiver.
     */
    private long downloadId;
    private DownloadManager manager;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Archive name inside this app's external files directory; download() saves there.
     */
    private String DOWNLOAD_FILE_NAME = "zhcj.apk";

    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init must come first: update() dereferences mFragmentManager, which initFragment sets.
        init();
        versionCheck();
        // Both a true isLock flag and a non-null stored lock password are needed before
        // LockScreenActivity is handed to turn2Activity.
        if ((boolean) SpUtil.getData("isLock", false) && SpUtil.getString("lockPSW") != null) {
            turn2Activity(LockScreenActivity.class);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        initUI();
        initFragment();
    }

    public Handler getHandler() {
        return mHandler;
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        // The home tab is treated as last shown, and its fragment is placed at startup.
        lastCheck = mRbHome.getId();
        turn2HomeFragment();
    }

    private void versionCheck() {
        versionName = "";
        apkUrl = "";
        // The page fetch blocks, and Android rejects network calls on the main thread, so the
        // whole check runs on a new thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://android.myapp.com/myapp/detail.htm?apkName=com.telralin.lpp";
                    // Must precede checkVersionName, because it fills versionName and apkUrl. A
                    // network or parsing failure jumps to the catch, so no prompt appears.
                    versionInfo(url);
                    // A version that merely differs from the page, older or newer, also counts as
                    // not new and triggers the update prompt, if the page links an archive.
                    boolean isNew = checkVersionName();
                    if (!isNew && !TextUtils.isEmpty(apkUrl)) {
                        update();
                    }
                    logD("isNew: " + isNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    private void update() {
        // Called from the worker thread, so building and showing the dialog is posted to the UI
        // thread; nothing is shown once the activity is destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragmentManager.isDestroyed()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("检测到有新版本,是否更新");
                // The first button starts the download and closes the dialog. The neutral button
                // only closes it.
                builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(MainActivity.this);
                        if (mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                    }
                });
                builder.setNeutralButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                    }
                });
                // Kept in a field so the buttons and onDestroy can dismiss this dialog.
                mAlertDialog = builder.create();
                mAlertDialog.show();
            }
        });
    }

    /**
     * 开始apk文件下载
     *
     * @param context activity
     */
    private void download(Context context) {
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Downloading needs mounted external storage; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Looks for a still-running download with the stored id. A new request is enqueued
            // only when none is running, so a second tap during a download does not start another.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
            Cursor c = manager.query(query);
            if (!c.moveToNext()) {
                DownloadManager.Request down = new DownloadManager.Request(Uri.parse(apkUrl));
                //设置允许使用的网络类型，这里是移动网络和wifi都可以
                down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                down.setVisibleInDownloadsUi(true);
                down.setTitle("才俊HR");
//设置通知栏是否可见
                down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
//设置下载的路径 getExternalFilesDir() -->
                down.setDestinationInExternalFilesDir(this, null, DOWNLOAD_FILE_NAME);
                // The new id is stored and then handed to listener, which registers a receiver
                // filtering completions by that same id.
                downloadId = manager.enqueue(down);
                listener(downloadId);
            }
            c.close();
        } else {
            showToast("SD卡没有插好");
        }
    }

    /**
     * 比较网络上的版本号与本地的版本号
     *
     * @return
     */
    private boolean checkVersionName() {
        // Starts true, so a failed lookup counts as up to date and no prompt follows. Example:
        // local "1.2.0" and page "1.3.0" give false.
        boolean equals = true;

        try {
            //获取包管理者
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            //获取packageInfo
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            String localVersion = info.versionName;
            //比较mVersion(版本名称)
            equals = TextUtils.equals(localVersion, versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return equals;
    }

    /**
     * 获取版本信息
     *
     * @param path
     * @throws Exception
     */
    public void versionInfo(String path) throws Exception {
        // Blocking fetch and parse; versionCheck calls it only off the main thread.
        Document document = Jsoup.connect(path).get();
        Elements versionElements = document.getElementsByClass("det-othinfo-data");
        // Takes the first element whose text starts with "V" and drops that letter, so "V1.3.0"
        // yields "1.3.0". If none matches, versionName stays "".
        for (Element e : versionElements) {
            String line = e.text();
            if (!TextUtils.isEmpty(line)) {
                String startText = line.substring(0, 1);
                if (TextUtils.equals(startText, "V")) {
                    versionName = line.substring(1, line.length());
                    break;
                }
            }
        }
        Elements downloadBoxes = document.getElementsByClass("det-ins-btn-box");
        // Reads data-apkUrl from the anchors in the last button box; Jsoup's attr gives "" when no
        // anchor has it. With no box, get(-1) throws, and versionCheck's catch ends the check.
        apkUrl = downloadBoxes.get(downloadBoxes.size() - 1).select("a").attr("data-apkUrl");

    }

    /**
     * Registers a receiver for download-complete broadcasts. For the download with this id, it
     * resolves the saved file, verifies it, and starts the package installer.
     */
    private void listener(long id) {

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completions of other downloads are not this one's.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Stays empty if the query finds no row for this id, or the row has no local path
                // (a failed download); new File("") then fails the signature check and no install
                // starts.
                String localFilename = "";
                DownloadManager.Query query = new DownloadManager.Query();
                // The filter uses the id captured when the receiver was built, the one the
                // broadcast carries.
                query.setFilterById(id);
                Cursor cursor = manager.query(query);
                if (cursor.moveToNext()) {
                    // From API 24 the column read is the local URI, on older systems the local
                    // filename; the URI form is reduced to a path just below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        localFilename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    }else{
                        localFilename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    if (localFilename == null) {
                        localFilename = "";
                    }
                }
                cursor.close();
                if (localFilename.contains("file://")) {

                    localFilename = localFilename.replaceAll("file://", "");
                    Log.d("tag", "local路径:" + localFilename + "  ,Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

                }
                Log.d("tag", "local路径:" + localFilename + "  ,Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
                File file = new File(localFilename);
                // The installer opens only for an archive that passes the package and signature
                // check.
                if (!isSignedLikeInstalledApp(file)) {
                    showToast("安装包校验失败");
                    return;
                }
                //7.0升级包
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.telralin.lpp.fileprovider", file);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(install);
                }
                else {
                    // Before API 24, a plain file URI built from the path is enough.
                    Intent update = new Intent(Intent.ACTION_VIEW);
                    update.setDataAndType(Uri.parse("file://" + localFilename), "application/vnd.android.package-archive");
                    update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(update);
                }

            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 校验下载的安装包与当前应用的包名及签名一致
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !TextUtils.equals(archive.packageName, getPackageName())) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog keeps the window from outliving the activity. Only the
        // receiver held in the field, the last one registered, is unregistered.
        super.onDestroy();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 替换fragment
     */
    private void replaceFragment(BaseFragment fragment, String fTag) {
        // Makes the container visible again, since removeAllFragment hides it. It then clears
        // every tab and highlights the one matching fTag; an unknown tag leaves none highlighted.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
        mFlContainer.setVisibility(View.VISIBLE);
        noSelectAll();
        switch (fTag) {
            case "home":
                mRbHome.setSelected(true);
                mRbHome.setTextColor(getResources().getColor(R.color.selectColor));
                break;
            case "salary":
                mRbSalary.setSelected(true);
                mRbSalary.setTextColor(getResources().getColor(R.color.selectColor));
                break;
            case "serve":
                mRbServe.setSelected(true);
                mRbServe.setTextColor(getResources().getColor(R.color.selectColor));
                break;
            case "setting":
                mRbSetting.setSelected(true);
                mRbSetting.setTextColor(getResources().getColor(R.color.selectColor));
                break;
        }
    }

    /**
     * Moves the radio state and lastCheck back to home. RadioGroup.check does not fire onClick, so
     * no home fragment is placed here.
     */
    public void removeFragment(BaseFragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
        mRgTab.check(R.id.rb_home);
        lastCheck = R.id.rb_home;
    }

    /**
     * Hides the content container and marks home as last shown.
     */
    public void removeAllFragment() {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.commit();
        lastCheck = R.id.rb_home;
        mFlContainer.setVisibility(View.GONE);
    }

    /**
     * 将radioGroup中的所有textView恢复成没点击的状态，即 白色字，无背景色
     */
    private void noSelectAll() {
        mRbHome.setTextColor(Color.WHITE);
        mRbSalary.setTextColor(Color.WHITE);
        mRbServe.setTextColor(Color.WHITE);
        mRbSetting.setTextColor(Color.WHITE);
        mRbHome.setSelected(false);
        mRbSalary.setSelected(false);
        mRbServe.setSelected(false);
        mRbSetting.setSelected(false);
    }

    private void initUI() {
        mRootView = (LinearLayout) findViewById(R.id.activity_main);
        // 左侧菜单栏
        mLlMenuContainer = (LinearLayout) findViewById(R.id.ll_menu_container);
        mLlMenuLayout = (LinearLayout) findViewById(R.id.ll_menu_layout);
        mIvMenuPortrait = (ImageView) findViewById(R.id.iv_menu_portrait);
        mLlMenuSalary = (LinearLayout) findViewById(R.id.ll_menu_salary);
        mLlMenuIncrement = (LinearLayout) findViewById(R.id.ll_menu_increment);
        // 底部按钮栏
        mRgTab = (RadioGroup) findViewById(R.id.rg_tab);
        mRbHome = (RadioButton) findViewById(R.id.rb_home);
        mRbSalary = (RadioButton) findViewById(R.id.rb_salary);
        mRbServe = (RadioButton) findViewById(R.id.rb_serve);
        mRbSetting = (RadioButton) findViewById(R.id.rb_setting);
        // 中间切换内容
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        // This activity is the click listener for all four tabs and both side-menu rows, and
        // onClick tells them apart by id.
        initClickListener();
        lastCheck = R.id.rb_home;

    }

    private void initClickListener() {
        mRbHome.setOnClickListener(this);
        mRbSalary.setOnClickListener(this);
        mRbServe.setOnClickListener(this);
        mRbSetting.setOnClickListener(this);
        mLlMenuSalary.setOnClickListener(this);
        mLlMenuIncrement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A radio button is already checked when its click reaches here. So a tab is handled only
        // when it differs from lastCheck, which means it is not already showing.
        switch (v.getId()) {
            case R.id.rb_home:
                if (!isChecked()) {
                    turn2HomeFragment();
                }
                break;
            case R.id.rb_salary:
                if (!isChecked()) {
                    // Salary and serve need the stored login flag. Without it the user gets a
                    // toast and LoginActivity, and lastCheck keeps the previous tab.
                    boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
                    if (islog) {
                        turn2SalaryFragment();
                    } else {
                        showToast("请登录!");
                        turn2Activity(LoginActivity.class);
                    }
                }
                break;
            case R.id.rb_serve:
                if (!isChecked()) {
                    boolean islog = (boolean) SpUtil.getData(getString(R.string.islog), false);
                    if (islog) {
                        turn2ServeFragment();
                    } else {
                        showToast("请登录!");
                        turn2Activity(LoginActivity.class);
                    }
                }
                break;
            case R.id.rb_setting:
                if (!isChecked()) {
                    turn2SettingFragment();
                }
                break;
            case R.id.ll_menu_salary:
                // Unlike the tabs, this row skips both the isChecked and login checks.
                // turn2SalaryFragment then sets lastCheck to the salary tab.
                lastCheck = v.getId();
                turn2SalaryFragment();
                break;
            case R.id.ll_menu_increment:
                turn2Activity(SalaryIncrementActivity.class);
                break;
        }
    }


    private boolean isChecked() {
        // Example: with salary showing, tapping serve checks rb_serve while lastCheck is still
        // rb_salary, so this returns false and serve is handled.
        return mRgTab.getCheckedRadioButtonId() == lastCheck;
    }


    public void turn2HomeFragment() {
        // Each fragment is created once, on first use, and then reused. lastCheck is set before
        // replaceFragment, so a later tap on the same tab is skipped.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        lastCheck = mRbHome.getId();
        replaceFragment(mHomeFragment, "home");
    }

    public void turn2SalaryFragment() {
        if (mSalaryFragment == null) {
            mSalaryFragment = new SalaryFragment();
        }
        lastCheck = mRbSalary.getId();
        replaceFragment(mSalaryFragment, "salary");
    }

    public void turn2ServeFragment() {
        if (mServeFragment == null) {
            mServeFragment = new ServeFragment();
        }
        lastCheck = mRbServe.getId();
        replaceFragment(mServeFragment, "serve");
    }

    public void turn2SettingFragment() {
        if (mSettingFragment == null) {
            mSettingFragment = new SettingFragment();
        }
        lastCheck = mRbSetting.getId();
        replaceFragment(mSettingFragment, "setting");
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // An intent sent to the running instance with TAG_EXIT true closes it.
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to exitBy2Click. Every key returns false, so the event is not marked
        // handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    @Override
    public boolean checkPhoneNum(String mobile) {
        // Only the length is checked: any 11 characters pass. Empty or null input, and any other
        // length, give a toast and false.
        boolean isCheck = false;

        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
        } else if (mobile.length() == 11) {
            isCheck = true;
        } else {
            showToast("请输入正确的手机号");
        }
        return isCheck;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press arms isExit and a two-second timer. A second press within that window
        // finishes the activity and then ends the process with System.exit(0).
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The timer thread only clears the flag after two seconds, then ends; it does not touch
            // any view.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            finish();
            System.exit(0);
        }
    }
}

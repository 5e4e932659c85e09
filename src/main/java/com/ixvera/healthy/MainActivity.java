/*
 * Hosts the main screen: a ViewPager with HomeFragment and MyFragment pages switched by two
 * RadioButtons, plus startup work in initView such as the version check, battery exemption,
 * PhoneService start, routing of launch extras, step-service binding and JPush registration. Step
 * totals from the bound step service are polled every 3000 ms by mDelayHandler and uploaded
 * through updateStepCount and getUpStep, where the type field allows one request at a time. The
 * scan button runs getData, scanCode, EasyCaptureActivity, onActivityResult code 110 and
 * bandPlateNo, which stores plate and order numbers and opens ChooseMealActivity. onDestroy
 * cancels both self-posting handler chains.
 */
package com.ixvera.healthy;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.api.Constant;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.ChooseDietBean;
import com.ixvera.healthy.bean.OrderBean;
import com.ixvera.healthy.bean.VersionNewBean;
import com.ixvera.healthy.ble.EasyBLE;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.jobscheduler.PhoneService;
import com.ixvera.healthy.ui.activity.CateDetailsActivity;
import com.ixvera.healthy.ui.activity.ChooseMealActivity;
import com.ixvera.healthy.ui.activity.EasyCaptureActivity;
import com.ixvera.healthy.ui.activity.GoodsDetailActivity;
import com.ixvera.healthy.ui.activity.SetMealDetailsActivity;
import com.ixvera.healthy.ui.adapter.CommonAdapter;
import com.ixvera.healthy.ui.fragment.HomeFragment;
import com.ixvera.healthy.ui.fragment.MyFragment;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.FileLogUtils;
import com.ixvera.healthy.utils.MobileButlerUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.SpSaveListUtils;
import com.ixvera.healthy.utils.Tools;
import com.ixvera.healthy.websocket.BindServiceCallBack;
import com.ixvera.healthy.websocket.SpUtil;
import com.ixvera.healthy.widge.ThreadUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.Call;

import update.UpdateAppUtils;

/**
 * mContext, TAG, showToast and the websocket helpers used in bandPlateNo are not declared here, so
 * they come from the superclass chain; the class is its own click listener for the two tabs and
 * the scan button.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by findViewById in initView, so these are null before that method has run.
     */
    ViewPager mainViewpager;
    RadioButton rbHome;
    RadioButton rbMy;
    ImageView ivCode;

    CommonAdapter vpAdapter;
    private HomeFragment homeFragment;
    /**
     * Public and static, so it can be set from outside this class; any value other than -1 makes
     * the next onStart switch back to the home page and reset it to -1.
     */
    public static int check = -1;
    /**
     * Page order matters: index 0 is HomeFragment and index 1 is MyFragment, matching the
     * setCurrentItem indexes used in onClick and onStart.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * What code of the step-refresh message; sent from onServiceConnected and the handler
     * callback, matched in TodayStepCounterCall and removed in onDestroy.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * Upload gate: 1 means no step upload is pending. getUpStep sets it to 0 and every callback of
     * its request sets it back to 1, so updateStepCount sends at most one request at a time.
     */
    private int type = 1;

    /**
     * Runs the startup sequence in order: update check (skipped for an empty mobile or the literal
     * 13800000000), battery exemption, Bluetooth service start, routing of launch extras, view
     * binding, history load, step service binding, the one-second timer and JPush registration.
     */
    @Override
    protected void initView() {
        setStatusBar();
        String mobile = MyApplication.mPreferenceProvider.getMobile();
        Log.e(TAG, "initView: ========mobile=======" + mobile);
        if (!TextUtils.isEmpty(mobile) && !mobile.equals("13800000000")) {

            String[] permissions = {};
            // The permissions array given to the tips dialog is empty; the real storage request
            // follows only when the callback reports isOk. The Consumer ignores aBoolean, so
            // checkVersionUpdate runs whether or not storage was granted, and the download is
            // gated again by its own request there.
            PermissionTipsUtil.getInstance().checkPermissionTips(MainActivity.this, permissions, "存储权限：检测版本更新，用于下载新版本", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                @Override
                public void callback(boolean isOk) {
                    if (isOk) {
                        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        checkVersionUpdate();
                                    }
                                });
                    }
                }
            });
        }

        // The exemption request opens Settings with request code 344, matched in onActivityResult.
        if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations();
        }
        setJobService();

        // Launch extras pick a detail screen by type: "1" opens goods detail with source 1 when
        // activity_id is present and 0 otherwise, "2" opens category detail, "3" opens set-meal
        // detail. An empty or other type opens nothing extra.
        String goods_id = getIntent().getStringExtra("goods_id");
        android.util.Log.e(TAG, "onCreate: =======goods_id=====" + goods_id);
        String type1 = getIntent().getStringExtra("type");
        android.util.Log.e(TAG, "onCreate: =====type=======" + type1);
        if (!TextUtils.isEmpty(type1)) {
            if (type1.equals("1")) {
                String activity_id = getIntent().getStringExtra("activity_id");

                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                if (!TextUtils.isEmpty(activity_id)) {
                    intent.putExtra("source", 1);
                } else {
                    intent.putExtra("source", 0);
                }
                startActivity(intent);
            } else if (type1.equals("2")) {
                Intent intent = new Intent(mContext, CateDetailsActivity.class);

                // goods_id must be a decimal integer string here; Integer.parseInt throws
                // NumberFormatException for null or non-numeric text, and nothing in this method
                // catches it.
                intent.putExtra("id", Integer.parseInt(goods_id));
                intent.putExtra("map", new HashMap());
                startActivity(intent);
            } else if (type1.equals("3")) {//套餐详情
                String restaurant_id = getIntent().getStringExtra("restaurant_id");
                String cate_id = getIntent().getStringExtra("cate_id");
                Intent intent = new Intent(mContext, SetMealDetailsActivity.class);

                // cate_id and restaurant_id are both parsed with Integer.parseInt, so both extras
                // must be present and numeric when type is "3".
                intent.putExtra("id", Integer.parseInt(cate_id));
                intent.putExtra("restaurant_id", Integer.parseInt(restaurant_id));
                startActivity(intent);
            }
        }

        // Used only for the vibration that confirms a scan result in onActivityResult.
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);


        SpUtil.init(this);

        mainViewpager = (ViewPager) findViewById(R.id.main_viewpager);
        rbHome = (RadioButton) findViewById(R.id.rb_home);
        rbMy = (RadioButton) findViewById(R.id.rb_my);
        ivCode = (ImageView) findViewById(R.id.main_btn_code);
        rbHome.setOnClickListener(this);
        rbMy.setOnClickListener(this);
        ivCode.setOnClickListener(this);

        // initFragment sets the adapter on mainViewpager, so it must follow the findViewById calls
        // above.
        initFragment();

        // Restores the saved ChooseDietBean list; it is later serialized as JSON into the beanList
        // extra of ChooseMealActivity in bandPlateNo. A null or empty saved list leaves
        // chooserList empty.
        spSaveListUtils = new SpSaveListUtils(mContext, Constant.FORUM_SEARCH_HISTORY);
        List<ChooseDietBean> dataListS = spSaveListUtils.getDataList(Constant.FORUM_SEARCH_TAG, ChooseDietBean.class);
        if (dataListS != null && spSaveListUtils.getDataList(Constant.FORUM_SEARCH_TAG, ChooseDietBean.class).size() > 0) {
            chooserList.addAll(dataListS);
        }

        // Restores the plate and order numbers saved by the last successful bandPlateNo, so they
        // survive a restart of the activity.
        orderNo = MyApplication.mPreferenceProvider.getOrderNo();
        plateNo = MyApplication.mPreferenceProvider.getPlateNo();


        // The step service is both started and bound; a started service keeps running on its own,
        // and BIND_AUTO_CREATE creates it if needed before onServiceConnected fires.
        TodayStepManager.startTodayStepService(getApplication());
        Intent intent = new Intent(this, TodayStepService.class);
        startService(intent);
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The proxy is kept in a static MyApplication field; TodayStepCounterCall reads it
                // from there and skips polling while it is null.
                MyApplication.iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // Reads the baseline count and uploads it once; the poll chain started below
                    // then compares each new reading against mStepSum.
                    mStepSum = MyApplication.iSportStepInterface.getCurrentTimeSportStep();

                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // The first poll fires after TIME_INTERVAL_REFRESH (3000 ms); each handled poll
                // schedules the next, forming a chain that onDestroy cancels.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);

        // Starts the one-second tick that advances currentMillis.
        mTimeHandler.post(timeRunable);


        getJPush();
    }

    /**
     * Last step total accepted from the step service; changed only in onServiceConnected and when
     * a poll finds a difference below 1000.
     */
    private int mStepSum;

    /**
     * Returns false, so setStatusBar takes the branch that adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    /**
     * Called instead of onCreate when an existing instance receives a new launch; getIntent()
     * still returns the first intent unless setIntent is called, so the routing reads the passed
     * intent. The type rules match initView, including the numeric-extra requirement for types "2"
     * and "3".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String goods_id = intent.getStringExtra("goods_id");
        android.util.Log.e(TAG, "onNewIntent: =======goods_id=====" + goods_id);

        String type1 = intent.getStringExtra("type");
        android.util.Log.e(TAG, "onNewIntent: =======type=====" + type1);
        if (!TextUtils.isEmpty(type1)) {
            if (type1.equals("1")) {
                String activity_id = intent.getStringExtra("activity_id");

                Intent intentS = new Intent(this, GoodsDetailActivity.class);
                intentS.putExtra("goods_id", goods_id);
                if (!TextUtils.isEmpty(activity_id)) {
                    intentS.putExtra("source", 1);
                } else {
                    intentS.putExtra("source", 0);
                }
                startActivity(intentS);
            } else if (type1.equals("2")) {
                final HashMap map = new HashMap();
                Intent intent2 = new Intent(mContext, CateDetailsActivity.class);

                intent2.putExtra("id", Integer.parseInt(goods_id));
                intent2.putExtra("map", map);
                startActivity(intent2);
            } else if (type1.equals("3")) {//套餐详情
                String restaurant_id = intent.getStringExtra("restaurant_id");
                String cate_id = intent.getStringExtra("cate_id");
                Intent intent3 = new Intent(mContext, SetMealDetailsActivity.class);

                intent3.putExtra("id", Integer.parseInt(cate_id));
                intent3.putExtra("restaurant_id", Integer.parseInt(restaurant_id));
                startActivity(intent3);
            }
        }
    }

    /**
     * Uploads mStepSum with the current time only when no upload is pending (type == 1); a change
     * seen while type is 0 updates mStepSum but sends nothing, and the next upload waits until the
     * count changes again.
     */
    private void updateStepCount() {
        String time = getTime();
        Log.e(TAG, "updateStepCount : " + mStepSum + "," + type);
        if (type == 1) {
            getUpStep(mStepSum, time);
        }
    }

    /**
     * Sends the JPush registration ID to the JPUSH_ID endpoint as a GET parameter; an empty ID
     * skips the request entirely, and the outcome is only logged.
     */
    private void getJPush() {
        String registrationId = JPushInterface.getRegistrationID(MainActivity.this);
        android.util.Log.e("22", "============registrationId==" + registrationId);
        if (!TextUtils.isEmpty(registrationId)) {
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.JPUSH_ID)
                    .addParam("registration_id", registrationId)
                    .get()
                    .build()
                    .enqueue(this, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res, String msg) {
                            Log.e(TAG, "JPUSH_ID: ======msg=======" + msg);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.e(TAG, "JPUSH_ID: ======msg=======" + msg);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
        }
    }

    /**
     * Closes the type gate before sending, appends the count to the log file on a background
     * thread, and posts steps, addtime and type 1 to STEP_UPLOADING. Success, server error and
     * network failure all reopen the gate, so a failed upload is not repeated by itself; the next
     * change in the count starts a new one.
     */
    private void getUpStep(int step, String addtime) {
        type = 0;
        android.util.Log.e("getUpStep", step + "," + addtime);
        ThreadUtil.runOnBackThread(() -> {
            FileLogUtils.setAppendFile(String.valueOf(step));
        });
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.STEP_UPLOADING)


                .addParam("steps", "" + step)

                .addParam("addtime", "" + addtime)

                .addParam("type", 1)


                .post()
                .build()
                .enqueue(MainActivity.this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        android.util.Log.e("getUpStep", msg + "," + res);
                        type = 1;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        android.util.Log.e("getUpStep onError", msg);
                        type = 1;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        type = 1;
                    }
                });
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, dropping the sub-second part.
     * Example: 3725000 ms gives 3725 s, so 3725 % 60 = 5 s, (3725 / 60) % 60 = 2 min, 3725 / 3600
     * = 1 h, formatted as 01:02:05. Hours are not wrapped at 24, so 90000000 ms gives 25:00:00.
     */
    public static String getFormatHMS(long timeMs) {
        long totalSeconds = timeMs / 1000;

        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Supplies the addtime value for step uploads; its format is whatever DateUtils.systemData
     * returns, turned into text with String.valueOf.
     */
    public String getTime() {
        return String.valueOf(DateUtils.systemData());
    }

    /**
     * Posts vid 1 to the version endpoint and parses the reply into VersionNewBean; a null bean
     * ends here. The dialog appears only when the server version is greater than the installed
     * versionCode: installed 12 against server 13 proceeds, 13 against 13 returns.
     */
    private void checkVersionUpdate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.APP_VERSION_UPDATE_T)
                .addParam("vid", 1)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        LogUtils.e("zhefu*************", "updateVersion result = " + res + " msg = " + msg);


                        VersionNewBean mVersionNewBean = JSONUtils.jsonString2Bean(res, VersionNewBean.class);

                        if (mVersionNewBean == null) {
                            return;
                        }
                        int versionCode = mVersionNewBean.getVersion();
                        boolean isMandatory = false;
                        try {
                            // is_force equal to 1 makes the update mandatory and any other value
                            // optional; exceptions thrown synchronously in this block are caught
                            // below and only printed.
                            isMandatory = mVersionNewBean.getIs_force() == 1;

                            String readme = mVersionNewBean.getReadme();

                            int versionC = AppUtils.getVersionCode(mContext);

                            Log.e(TAG, "onSuccess: =======versionC=======" + versionC);
                            Log.e(TAG, "onSuccess: =======isMandatory=======" + isMandatory);
                            Log.e(TAG, "onSuccess: =======versionCode=======" + versionCode);

                            if (versionC >= versionCode) {
                                return;
                            }
                            Log.e(TAG, "onSuccess: =======bean.getUrl()=======" + mVersionNewBean.getUrl());
                            // Copied into an effectively final local because isMandatory is
                            // reassigned and so cannot be captured by the lambda below.
                            boolean finalIsMandatory = isMandatory;
                            // Storage permission is requested again; the update dialog is built
                            // only when it is granted, otherwise nothing is shown.
                            new RxPermissions(MainActivity.this)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            // The Wi-Fi check is off and an MD5 check of the
                                            // download is on; the APK is saved under
                                            // Tools.getApkPath() and force mode follows the
                                            // is_force flag.
                                            UpdateConfig config = new UpdateConfig();
                                            config.setCheckWifi(false);
                                            config.setNeedCheckMd5(true);
                                            config.setNotifyImgRes(R.mipmap.ic_launcher);
                                            String apkPath = Tools.getApkPath();
                                            Log.e(TAG, "onSuccess: =======path======" + apkPath);
                                            config.setApkSavePath(apkPath);
                                            config.setForce(finalIsMandatory);
                                            UiConfig uiConfig = new UiConfig();
                                            uiConfig.setUiType("SIMPLE");
                                            uiConfig.setUpdateBtnText("立即更新");
                                            uiConfig.setCancelBtnText("下次再说");
                                            // Mandatory updates get white text on the shape_custom
                                            // background; optional ones keep the default
                                            // background and set update and cancel text colours.
                                            if (finalIsMandatory) {
                                                uiConfig.setUpdateBtnTextColor(Color.parseColor("#ffffff"));
                                                uiConfig.setUpdateBtnBgRes(R.drawable.shape_custom);
                                            } else {
                                                uiConfig.setUpdateBtnTextColor(Color.parseColor("#4550BE"));
                                                uiConfig.setCancelBtnTextColor(Color.parseColor("#999999"));
                                            }
                                            // The listeners below have empty bodies, so MD5
                                            // results and download start, progress, errors and
                                            // completion have no effect in this activity.
                                            UpdateAppUtils
                                                    .getInstance()
                                                    .apkUrl(mVersionNewBean.getUrl())
                                                    .updateTitle("检测到新版本是否更新?")
                                                    .updateContent(readme)
                                                    .uiConfig(uiConfig)
                                                    .updateConfig(config)
                                                    .setMd5CheckResultListener(new Md5CheckResultListener() {
                                                        @Override
                                                        public void onResult(boolean result) {

                                                        }
                                                    })
                                                    .setUpdateDownloadListener(new UpdateDownloadListener() {
                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onDownload(int progress) {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                        }
                                                    })
                                                    .update();
                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e("zhefu*************", "updateVersion onError =  + msg");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e("zhefu*************", "updateVersion onFailure =  + msg");
                    }
                });
    }

    /**
     * Reads the list stored under Constant.FORUM_SEARCH_HISTORY; created in initView.
     */
    private SpSaveListUtils spSaveListUtils;
    private List<ChooseDietBean> chooserList = new ArrayList<>();//搜索历史数据列表
    /**
     * Unpaid orders from the most recent getData response; a non-empty list stops the scan flow.
     */
    private List<OrderBean> noPayOrder = new ArrayList<>();

    /**
     * On Lollipop and later, LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the
     * status bar, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to apply, and
     * FLAG_TRANSLUCENT_STATUS is cleared so it does not override the transparent colour. Older
     * versions keep the default bar.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置状态栏字体颜色


            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    /**
     * Builds the two pages in tab order and then hands the list to the adapter; the list must be
     * filled before initFragmentVP runs.
     */
    private void initFragment() {
        homeFragment = HomeFragment.newInstance();

        fragmentList.add(homeFragment);
        MyFragment baseFragment = MyFragment.newInstance();
        fragmentList.add(baseFragment);

        initFragmentVP();
    }

    private void initFragmentVP() {
        //创建适配器并设置ViewPager页面适配器
        mainViewpager.setAdapter(new CommonAdapter(this.getSupportFragmentManager(), fragmentList));
    }

    /**
     * Exits only on a second press within 1500 ms of the first. Example: a press at t and another
     * at t + 1200 ms finishes through super; a second press at t + 2000 ms shows the toast again
     * and restarts the window from that time.
     */
    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        if ((current - mLastTime) < 1500L) {
            super.onBackPressed();
        } else {
            mLastTime = current;
            showToast("再点一次退出应用");
        }
    }

    /**
     * Checked on every onStart, so a value set in check while another screen was on top returns
     * the user to the home page when this one becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (check != -1) {
            mainViewpager.setCurrentItem(0);
            rbHome.setChecked(true);
            rbMy.setChecked(false);
            check = -1;
        }
    }

    private long mLastTime = 0;
    private long TIME_INTERVAL = 500;

    /**
     * Both RadioButtons' checked states are set explicitly on each tab click to match the chosen
     * page. The scan button does not open the camera directly; it first checks for unpaid orders
     * through getData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home://首页
                mainViewpager.setCurrentItem(0);
                rbHome.setChecked(true);
                rbMy.setChecked(false);

                break;
            case R.id.rb_my://我的
                mainViewpager.setCurrentItem(1);
                rbHome.setChecked(false);
                rbMy.setChecked(true);
                break;
            case R.id.main_btn_code: {
                getData();
                break;
            }
        }
    }

    /**
     * Posts the token (empty string when none is stored) to HOME_ORDER_NO_PAY and reads the
     * order_info array; the loading dialog is dismissed on success, error and failure. Any unpaid
     * order shows a toast and stops, while an empty list continues to scanCode.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_ORDER_NO_PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            List<OrderBean> mOrderBeanList = JSONUtils.parserArray(res, "order_info", OrderBean.class);
                            // A null parse result leaves noPayOrder holding the previous
                            // response's orders, which then decide the branch below.
                            if (mOrderBeanList != null && mOrderBeanList.size() >= 0) {
                                noPayOrder.clear();
                                noPayOrder.addAll(mOrderBeanList);
                            }
                            if (noPayOrder.size() > 0) {
                                showToast("您还有未支付的订单哦");

                            } else {
                                scanCode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 扫描二维码
     */
    private void scanCode() {
        // Shows the camera rationale dialog, then requests CAMERA through AndPermission; on grant
        // it opens EasyCaptureActivity with request code 110, which onActivityResult matches to
        // handle the scanned text.
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionTipsUtil.getInstance().checkPermissionTips(MainActivity.this, permissions, "相机权限：用于扫描二维码", new PermissionTipsUtil.OnPermissionTipsCallBack() {
            @Override
            public void callback(boolean isOk) {
                if (isOk) {
                    AndPermission.with(MainActivity.this)
                            .permission(Manifest.permission.CAMERA)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, List<String> grantedPermissions) {
                                    // Successfully.
                                    Intent intent = new Intent(MainActivity.this, EasyCaptureActivity.class);


                                    startActivityForResult(intent, 110);
                                }

                                @Override
                                public void onFailed(int requestCode, List<String> deniedPermissions) {
                                    // Failure.
                                    switch (deniedPermissions.get(0)) {
                                        case Manifest.permission.CAMERA:
                                            showToast("相机权限被拒绝");
                                            break;
                                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                                            showToast("定位权限被拒绝");
                                            break;
                                    }
                                }
                            }).start();
                }
            }
        });

    }

    /**
     * Plate and order numbers from the last successful bandPlateNo, restored from preferences in
     * initView and passed on to ChooseMealActivity.
     */
    private String plateNo = "";
    private String orderNo = "";

    /**
     * Request codes tie back to their callers: 110 from scanCode, 322 from the Bluetooth enable
     * request in setJobService, 344 from requestIgnoreBatteryOptimizations. Only RESULT_OK is
     * handled for these, so a cancelled scan or refused Bluetooth prompt does nothing. Code 321 is
     * handled only with RESULT_CANCELED and shows a toast when overlay drawing is still not
     * allowed on Android 6.0 and later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        android.util.Log.e("22", "========onActivityResult=====resultCode====" + resultCode);
        android.util.Log.e("22", "========onActivityResult=====requestCode====" + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    if (data != null) {
                        // The scanned text comes from SCAN_RESULT; the device then vibrates for
                        // 200 ms with no initial delay and no repeat (index -1) and plays the
                        // default notification sound before bandPlateNo sends the text.
                        String result = data.getStringExtra("SCAN_RESULT");
                        //这里处理扫描结果。
                        //在intent类中有相关的参数返回。
                        mVibrator.vibrate(new long[]{0, 200}, -1);
                        //播放提示音
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                        r.play();
                        bandPlateNo(result);
                    }
                    break;
                case 322:
                    // The user turned on Bluetooth
                    if (EasyBLE.getInstance().isInitialized() && EasyBLE.getInstance().isBluetoothOn()) {
                        registerCactus();  // 打开蓝牙后注册
                    }
                    break;
                case 344:
                    isIgnoringBatteryOptimizations();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 321) {// 授权返回
            android.util.Log.e("22", "========授权返回=========");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();

                }
            }
        }


    }

    /**
     * 绑定车牌
     *
     * @param result
     */
    private void bandPlateNo(String result) {
        // Posts the token, the scanned text as plate_no and orga_id "1"; the dialog is dismissed
        // on every outcome, and a network failure shows no toast.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_BAND_PLATENO);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("plate_no", result)
                .addParam("orga_id", "1");

        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                        // Server values replace both fields and both preferences, so the next
                        // launch restores them in initView.
                        plateNo = JSONUtils.getNoteJson(res, "plate_no");
                        orderNo = JSONUtils.getNoteJson(res, "order_no");
                        MyApplication.mPreferenceProvider.setOrderNo(orderNo);
                        MyApplication.mPreferenceProvider.setPlateNo(plateNo);

                        // When getIsStop returns true, startJWebSClientService runs and
                        // doRegisterReceiver follows only if isbindService reports a bound
                        // service; otherwise reContent is called.
                        boolean isStop = getIsStop();
                        if (isStop) {
                            startJWebSClientService(mContext);
                            isbindService(mContext, new BindServiceCallBack() {
                                @Override
                                public void getBindService(boolean isBind) {
                                    if (isBind) {
                                        doRegisterReceiver();
                                    }
                                }
                            });
                        } else {
                            reContent();
                        }

                        // chooserList travels as a JSON string under beanList; a String is
                        // Serializable, so putSerializable accepts it.
                        Intent intent = new Intent(mContext, ChooseMealActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beanList", new Gson().toJson(chooserList));
                        intent.putExtras(bundle);
                        intent.putExtra("plate_no", plateNo);
                        intent.putExtra("order_no", orderNo);

                        startActivity(intent);

                        // The raw response reaches sendMessage 1000 ms later; new Handler() binds
                        // to the calling thread's Looper, so this callback must run on a thread
                        // that has one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(res);
                            }
                        }, 1000);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * unregisterReceiver comes from the superclass. Removing the REFRESH_STEP_WHAT messages and
     * timeRunable stops both self-rescheduling chains, which would otherwise keep posting work
     * that refers to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
        mTimeHandler.removeCallbacks(timeRunable);
    }

    /**
     * Opens the vendor settings screen for the first brand check that matches, tested in the order
     * shown; a device matching none opens nothing.
     */
    public void checkPermission() {
        MobileButlerUtil mobileButlerUtil = new MobileButlerUtil(this);
        // 自动检测机型并跳转到权限设置界面

        if (mobileButlerUtil.isHuawei()) {
            mobileButlerUtil.goHuaweiSetting();
        } else if (mobileButlerUtil.isXiaomi()) {
            mobileButlerUtil.goXiaomiSetting();
        } else if (mobileButlerUtil.isOPPO()) {
            mobileButlerUtil.goOPPOSetting();
        } else if (mobileButlerUtil.isVIVO()) {
            mobileButlerUtil.goVIVOSetting();
        } else if (mobileButlerUtil.isMeizu()) {
            mobileButlerUtil.goMeizuSetting();
        } else if (mobileButlerUtil.isSamsung()) {
            mobileButlerUtil.goSamsungSetting();
        } else if (mobileButlerUtil.isLeTV()) {
            mobileButlerUtil.goLetvSetting();
        } else if (mobileButlerUtil.isSmartisan()) {
            mobileButlerUtil.goSmartisanSetting();
        }
    }


    public static boolean isHaveNoPay;

    private Vibrator mVibrator;

    /**
     * Returns false when PowerManager is unavailable, so initView then asks for the exemption.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * Opens the system exemption dialog for this package through a package: URI with request code
     * 344; any exception from starting it is caught and printed, and the app stays unexempted.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 344);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an event on RxBus, then, when EasyBLE is initialised, either asks the user to enable
     * Bluetooth (request code 322, finished in onActivityResult) or starts PhoneService at once.
     * When EasyBLE is not initialised, PhoneService is not started here.
     */
    private void setJobService() {
        RxBus.getInstance().post(123);
        // 蓝牙已初始化
        if (EasyBLE.getInstance().isInitialized()) {
            if (!EasyBLE.getInstance().isBluetoothOn()) {
                // 请求打开蓝牙
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 322);
            } else {// 如果蓝牙可用
                registerCactus();  // 注册化身服务
            }

        }
    }

    // 注册化身服务
    private void registerCactus() {
        // From Android 8.0 a service started while the app may be in the background must use
        // startForegroundService, and that service then has to call startForeground shortly after
        // starting; earlier versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MainActivity.this.startForegroundService(
                    new Intent(getApplicationContext(), PhoneService.class));
        } else {
            MainActivity.this.startService(
                    new Intent(getApplicationContext(), PhoneService.class));
        }
    }

    /**
     * Poll period in milliseconds between step readings.
     */
    private long TIME_INTERVAL_REFRESH = 3000;

    /**
     * Handles the poll message: reads the current total, accepts it when it differs from mStepSum
     * and the rise is below 1000, and reschedules. Example: mStepSum 500 and a reading of 620 give
     * a gap of 120, so 620 is stored and uploaded; a reading of 2000 gives 1500 and is ignored,
     * leaving 500 as the baseline for the next poll. A lower reading gives a negative gap and is
     * accepted.
     */
    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT && MyApplication.iSportStepInterface != null) {
                int tempSum = 0;
                try {
                    tempSum = MyApplication.iSportStepInterface.getCurrentTimeSportStep();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                int gapValue = tempSum - mStepSum;

                if (mStepSum != tempSum) {

                    if (gapValue < 1000) {
                        mStepSum = tempSum;
                        updateStepCount();
                    }
                }

                // Rescheduled only inside this branch, so the chain stops if the static proxy is
                // null when a message arrives.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    }


    /**
     * The Handler binds to the Looper of the thread that constructs the activity, and its callback
     * receives the poll messages.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());

    private CountDownTimer mCountDownTimer;

    private Disposable mDisposable;

    /**
     * Adds 1000 to currentMillis on each tick and re-posts itself while isPause is false. Once
     * isPause is true the chain ends, and it must be posted again to resume.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentMillis += 1000;
            if (!isPause) {
                //递归调用本runable对象，实现每隔一秒一次执行任务
                mTimeHandler.postDelayed(this, 1000);
            }
        }
    };

    private Handler mTimeHandler = new Handler();

    private boolean isPause = false;

    /**
     * Milliseconds: after 5 ticks it is 5000.
     */
    private long currentMillis = 0;//当前毫秒数
}

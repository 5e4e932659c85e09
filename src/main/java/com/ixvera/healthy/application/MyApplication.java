/*
 * Sets up process-wide services when the app process starts: image preview loaders, the update
 * utility, default pull-to-refresh header and footer, screen autosizing, the watch SDK and BLE
 * scanning. Umeng push, with its message, click and registration handlers, is set up only when
 * stored preferences say the user is logged in. Static fields expose this instance, its context,
 * preferences, the push agent and the device token, so they hold values only after onCreate has
 * run. Static helpers resolve a picked photo's path and start activities with optional extras.
 */
package com.ixvera.healthy.application;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import cn.fizzo.watch.Fw;
import cn.wandersnail.commons.poster.ThreadMode;

import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.healthy.R;
import com.ixvera.healthy.ble.EasyBLE;
import com.ixvera.healthy.ble.ScanConfiguration;
import com.ixvera.healthy.ble.ScannerType;
import com.ixvera.healthy.ui.activity.record.AmedicalActivity;
import com.ixvera.healthy.utils.UMengHelper;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.today.step.lib.ISportStepInterface;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import okhttp3.OkHttpClient;

import update.UpdateAppUtils;

public class MyApplication extends Application {

    /**
     * Set to this instance at the start of onCreate, like mContext; both are null before that.
     */
    public static MyApplication application;
    public static Context mContext;
    public static PreferenceProvider mPreferenceProvider;
    /**
     * Stays null if the user was not logged in when the process started.
     */
    public static PushAgent mPushAgent;
    /**
     * Filled asynchronously by the register callback's onSuccess. It stays null until then, and
     * also if registration fails or push was never set up.
     */
    public static String deviceToken;

    public static ISportStepInterface iSportStepInterface;



    /**
     * Created only in the logged-in branch. dealWithCustomMessage, installed in that same branch,
     * is its only user.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that later initializers, and the refresh header
        // creator below, can use mContext.
        mContext = this;
        application = this;
        mPreferenceProvider = new PreferenceProvider(this);
        Mojito.initialize(new GlideImageLoader(MyApplication.this, new OkHttpClient()),new SketchImageLoadFactory());
        UpdateAppUtils.init(mContext);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The header is built with the application context. The footer below uses the
                // context passed in by the layout.
                return new MaterialHeader(mContext);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20f);
            }
        });

        // Makes AndroidAutoSize ignore the system font scale when it adapts sizes.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // 适配

        Fw.getManager().init(this);
        Fw.getManager().setDebug(false);

        ZoomMediaLoader.getInstance().init(new ImageLoader());

        //ble初始化
        setBle();

        /**
         * 初始化组件化基础库, 所有友盟业务必须放在初始化sdk之后
         */
        UMConfigure.setLogEnabled(true);
        // Push setup runs only if the user is logged in when the process starts. Logging in later
        // does not trigger it, because onCreate does not run again.
        if (mPreferenceProvider.getIsLogin()) {      //判断是否登录

            UMConfigure.init(this, UMengHelper.APP_KEY, UMengHelper.CHANNEL_ID, UMConfigure.DEVICE_TYPE_PHONE, UMengHelper.MESSAGE_SECRET);

            //获取消息推送代理示例
            mPushAgent = PushAgent.getInstance(this);
            // Gives the push SDK the package of the app's R class, so it resolves notification
            // resources from this app.
            mPushAgent.setResourcePackageName(R.class.getPackage().getName());
            // Shows notifications even while the app is in the foreground.
            mPushAgent.setNotificationOnForeground(true);//前台自定义通知
            handler = new Handler(getMainLooper());

            mPushAgent.setNotificationPlaySound(1);


            UmengMessageHandler messageHandler = new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                    super.dealWithNotificationMessage(context, uMessage);

                }

                @Override
                public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    // Posted to the main-looper handler, so click tracking and the Toast run on
                    // the main thread whatever thread delivers the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                            Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    int builder_id = msg.builder_id;
                    return super.getNotification(context,msg);
                }
            };
            mPushAgent.setMessageHandler(messageHandler);

            /**
             * 自定义行为的回调处理
             * UmengNotificationClickHandler是在BroadcastReceiver中被调用，故
             * 如果需启动Activity，需添加Intent.FLAG_ACTIVITY_NEW_TASK
             * */
            UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    super.launchApp(context, uMessage);

                    Log.e("TAG", "launchApp: =======UMessage======="+uMessage.toString() );

                    Map<String, String> map = uMessage.extra;

                    Log.e("TAG", "launchApp: =======UMessage==map====="+map.toString() );


                    // Only type "1" is routed; other types get only the default launch from super.
                    // For example, extras {type:"1", content:"A", time:"B", id:"7"} open
                    // AmedicalActivity with source 1, title "A", mess "B" and id "7".
                    String type = map.get("type");

                    if("1".equals(type)){

                        String title = map.get("content");
                        String mess = map.get("time");
                        String id = map.get("id");

                        Intent intent = new Intent(mContext,AmedicalActivity.class);
                        intent.putExtra("source",1);
                        intent.putExtra("title",title);
                        intent.putExtra("mess",mess);
                        intent.putExtra("id",id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }

                @Override
                public void openUrl(Context context, UMessage uMessage) {
                    super.openUrl(context, uMessage);
                    Log.e("TAG", "openUrl: =======UMessage======="+uMessage.toString() );
                }

                @Override
                public void openActivity(Context context, UMessage uMessage) {
                    super.openActivity(context, uMessage);
                    Log.e("TAG", "openActivity: =======UMessage======="+uMessage.toString() );
                }

                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    // Does not call super, so a custom action only logs the message.
                    Log.e("TAG", "dealWithCustomAction: =======UMessage======="+uMessage.toString() );
                }
            };
            mPushAgent.setNotificationClickHandler(clickHandler);

            //注册推送服务，每次调用register方法都会回调该接口
            mPushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String s) {
                    // Stores the token in the static field, where other code can read it once
                    // registration has succeeded.
                    deviceToken =s;
                    Log.e("youmengPush","注册成功："+"deviceToken：==============>  "+ s);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e("youmengPush", "注册失败：=================>  s:" + s+",s1:"+s1);
                }
            });
        }


    }

    public static MyApplication getInstance() {
        return application;
    }

    /**
     * Configures the EasyBLE scanner with a balanced scan mode, BLE-only results, acceptance of
     * devices the system already has connected, and callbacks on the main thread. The scan period
     * is Integer.MAX_VALUE ms, which is 2147483647 ms, about 24.8 days, so a started scan in
     * practice runs until it is stopped.
     */
    private void setBle(){

        ScanConfiguration scanConfiguration = new ScanConfiguration()
                .setScanSettings(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build())
                .setScanPeriodMillis(Integer.MAX_VALUE)
                .setAcceptSysConnectedDevice(true)
                .setOnlyAcceptBleDevice(true);
        EasyBLE.getBuilder()
                .setScanConfiguration(scanConfiguration)
                .setScannerType(ScannerType.LE)
                .setObserveAnnotationRequired(false)
                //主线程回调
                .setMethodDefaultThreadMode(ThreadMode.MAIN)
                .build()
                .initialize(this);
    }


    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column. If the query
     * yields no cursor or no rows, the input string is returned unchanged. managedQuery ties the
     * cursor's lifetime to the activity.
     */
    public static String returnUri(Activity activity, String contentUri) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = activity.managedQuery(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return contentUri;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is absent.
        int correctIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);//索引从0开始
        return cursor.getString(correctIndex);
    }


    /**
     * Picks the path to show from the crop and compress flags. Cropped but not compressed gives
     * the crop path. Neither flag gives the original path, since the second test reduces to not
     * compressed and not cropped. Anything compressed gives the compressed path, so cut=true with
     * compressed=true yields getCompressPath().
     */
    public static String selectPhotoShow(Activity activity, LocalMedia media) {
        String photo = "";

        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            photo = media.getCutPath();
        } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
            // 未压缩 || 未裁剪
            photo = media.getPath();
        } else {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            photo = media.getCompressPath();
        }

        // Only an untouched original can still be a content URI, so only that case goes through
        // the MediaStore lookup.
        if (PictureMimeType.isContent(photo) && !media.isCut() && !media.isCompressed()) {
            return returnUri(activity, photo);
        }
        return photo;
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK so that a non-activity context, such as the Application,
     * can start the activity. A null bundle means no extras are added.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity, because results are delivered back to it. Unlike openActivity, it adds no
     * task flag.
     */
    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        openActivityForResult(activity, cls, null, requestCode);
    }
}

/*
 * Runs the settings screen: it shows the image cache size and app version, and sends each settings
 * row to password, pay password, phone, privacy, cache, version update, logout or account
 * cancellation handling. On creation it quietly asks the server whether a login password and a pay
 * password exist; the replies fill the isGetPass/isSet and isGetPayPass/isPaySet flags, which
 * onClick reads to pick the next screen. If a row is tapped before its reply has arrived, the same
 * request is sent again with a loading dialog, and its callback opens the screen itself. EventBus
 * events can set isSet and isPaySet to true; registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.bean.VersionNewBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.money.ChangeSetActivity;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.FileUtil;
import com.ixvera.healthy.utils.GlideCacheUtil;
import com.ixvera.healthy.utils.LoginCheckUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.ixvera.updateapputils.util.CheckVersionRunnable;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout  mTitleBar;
    @BindView(R.id.tv_change_pass)
    SuperTextView   mTvChangePass;
    @BindView(R.id.tv_setting_version)
    SuperTextView   mTvSettingVersion;
    @BindView(R.id.tv_setting_cache)
    SuperTextView   mTvSettingCache;
    @BindView(R.id.tv_setting_suggest)
    SuperTextView   mTvSettingSuggest;
    @BindView(R.id.tv_setting_about)
    SuperTextView   mTvSettingAbout;
    @BindView(R.id.tv_setting_change_phone)
    SuperTextView   mTvSettingChangePhone;
    @BindView(R.id.tv_exit)
    TextView        mTvExit;
    @BindView(R.id.tv_setting_change_pay_password)
    SuperTextView   mTvSettingChangePayPassword;
     @BindView(R.id.tv_setting_address)
     SuperTextView tvSettingAddress;
     @BindView(R.id.tv_setting_agree)
    SuperTextView tvSettingAgree;
    @BindView(R.id.tv_setting_cancellation)
     SuperTextView tvSettingCancellation;
    /**
     * Shared by click cases and network callbacks; every path assigns a new Intent before it uses
     * this one.
     */
    private Intent  intent     = null;
    /**
     * isGetPass and isGetPayPass record that a server reply has arrived, while isSet and isPaySet
     * hold that reply. Each answer flag is only read as a real answer once its matching isGet flag
     * is true.
     */
    private boolean isGetPass  = false;
    private boolean isSet      = false;
    private boolean isGetPayPass = false;
    private boolean isPaySet      = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be undone in onDestroy, or EventBus would keep a reference to this activity after
        // it is destroyed.
        EventBus.getDefault().register(this);
        mTvSettingCache.setRightString(GlideCacheUtil.getInstance().getCacheSize(this));

        mTvSettingVersion.setRightString("v" + AppUtils.getVerName(mContext));

        // Passing false makes these checks silent: no loading dialog is shown and no screen opens
        // when they return. They only set the flags and may relabel the rows.
        getIsSetPass(false);
        getIsSetPayPass(false);

    }




    @OnClick({R.id.tv_change_pass, R.id.tv_setting_version, R.id.tv_setting_cache, R.id.tv_setting_about,R.id.tv_setting_change_phone,R.id.tv_exit,R.id.tv_setting_address,R.id.tv_setting_change_pay_password,R.id.tv_setting_agree,R.id.tv_setting_cancellation,R.id.tv_setting_suggest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pass:
                //修改密码
                if (!isGetPass) {
                    // The first silent check has not answered yet or failed, so this asks again
                    // with a dialog. Its success callback opens ChangePasswordActivity, so nothing
                    // is started here.
                    getIsSetPass(true);
                } else {
                    intent = new Intent(mContext, ChangePasswordActivity.class);
                    // isSet tells ChangePasswordActivity whether a password already exists.
                    intent.putExtra("isSet", isSet);
                    startActivity(intent);
                }
                break;
             case R.id.tv_setting_agree:
                intent = new Intent(mContext, WebViewActivity.class);
                 intent.putExtra("title", "隐私政策");
                 startActivity(intent);
                break;
            case R.id.tv_setting_change_pay_password:

                if (!isGetPayPass) {
                    getIsSetPayPass(true);
                } else {
                    // An existing pay password leads to ChangeSetActivity, and a missing one leads
                    // to ChangePayPasswordActivity with type 1. This is the same choice the dialog
                    // path makes in getIsSetPayPass.
                    if(isPaySet){
                         intent=new Intent(this,ChangeSetActivity.class);
                     }else {
                        intent = new Intent(this, ChangePayPasswordActivity.class);
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                }
                break;
             case R.id.tv_setting_cancellation:
                 // Cancellation runs only when the user confirms the dialog through doWork; doBack
                 // does nothing.
                 PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 26, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                     @Override
                     public void doWork() {
                         cancellation();
                     }

                     @Override
                     public void doBack() {

                     }
                 });
                break;
           case R.id.tv_setting_address:
               ToastUtil.showShort("功能暂未开放");
                break;
            case R.id.tv_setting_version:
                //更新版本
                updateVersion();
                break;
            case R.id.tv_setting_cache:
                //清理缓存
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 1, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        //清理图片下载缓存
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                        // The label is set straight to "0B" after both caches are cleared, without
                        // measuring the size again.
                        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
                        mTvSettingCache.setRightString("0B");
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.tv_setting_change_phone:
                intent = new Intent(this, ChangeMobileActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 2, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        //退出登录
                        LoginCheckUtils.clearUserInfo();
                        ActivityManager.getInstance().popAllActivitys();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void doBack() {

                    }
                });

                break;
        }

    }

    /**
     * Posts the stored token, or an empty string when there is none, and records whether a login
     * password is set. With isDialogShow true, a loading dialog covers the request and a
     * successful reply opens ChangePasswordActivity. With false, the call only updates the flags
     * and the row label.
     */
    private void getIsSetPass(boolean isDialogShow){
        if(isDialogShow){
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SET_USER_IS_SET_PASSWORD)
                .addParam("token",MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Set before parsing, so even if parsing throws, later taps skip the server
                    // and use whatever isSet already held.
                    isGetPass = true;
                    if(isDialogShow) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                    // Only the exact string "1" counts as set. Any other value leaves isSet false
                    // and changes the row's left text to the set-password label.
                    if("1".equals(JSONUtils.getNoteJson(data, "is_set"))){
                        isSet = true;
                    }else{
                        isSet = false;
                        mTvChangePass.setLeftString("设置密码");
                    }
                    if(isDialogShow) {
                        intent = new Intent(mContext, ChangePasswordActivity.class);
                        intent.putExtra("isSet", isSet);
                        startActivity(intent);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // isGetPass stays false after an error, so the next tap on the row asks the server
                // again with the dialog.
                if(isDialogShow) {
                     StyledDialogUtils.getInstance().dismissLoading();
                }
               // The error toast appears for silent checks too, so an error during onCreate is
               // visible.
               showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(isDialogShow) {
                    StyledDialogUtils.getInstance().dismissLoading();
                }
                 showToast(getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * Works like getIsSetPass, but for the pay password. On a tap, a successful reply opens
     * ChangeSetActivity when a pay password exists and ChangePayPasswordActivity with type 1 when
     * it does not.
     */
    private void getIsSetPayPass(boolean isDialogShow){
        if(isDialogShow){
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token",MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    isGetPayPass = true;
                    if(isDialogShow) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                    // As with the login password, only "1" counts as set; otherwise the row is
                    // relabelled to the set-pay-password text.
                    if("1".equals(JSONUtils.getNoteJson(data, "is_set"))){
                        isPaySet = true;
                    }else{
                        isPaySet = false;
                        mTvSettingChangePayPassword.setLeftString("设置支付密码");
                    }
                    if(isDialogShow) {
                        if(isPaySet){
                            intent=new Intent(mContext,ChangeSetActivity.class);
                        }else {
                            intent = new Intent(mContext, ChangePayPasswordActivity.class);
                            intent.putExtra("type", 1);
                        }
                        startActivity(intent);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {

                if(isDialogShow) {
                    StyledDialogUtils.getInstance().dismissLoading();
                }
                // On an error reply after a tap, the screen still opens ChangePayPasswordActivity:
                // with type 2 if isPaySet was already true, for example through an event, and with
                // type 1 otherwise.
                if(isDialogShow) {
                    intent = new Intent(mContext, ChangePayPasswordActivity.class);
                    if(isPaySet){
                        intent.putExtra("type", 2);
                    }else {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                }

                // Unlike getIsSetPass, the error toast here appears only for taps, so a failed
                // silent check in onCreate shows nothing.
                if(isDialogShow) {
                    showToast(msg);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(isDialogShow) {
                    StyledDialogUtils.getInstance().dismissLoading();
                }

                // A network failure shows the service error toast for both silent and dialog
                // checks.
                showToast(getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * 更新App版本
     */
    private void updateVersion() {

        // Posts vid 1 and compares the installed version code with the version in the reply. For
        // example, installed 12 and server 13 starts the update runnable, while a server value of
        // 12 or less only shows the latest-version toast.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APP_VERSION_UPDATE_T)
                .addParam("vid", 1)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    LogUtils.e("*********", "updateVersion result = " + data + " msg = " + msg);
                    VersionNewBean versionNewBean = JSONUtils.jsonString2Bean(data, VersionNewBean.class);

                    // An empty or unparseable reply ends here with no message to the user.
                    if (versionNewBean == null) {
                        return;
                    }
                    int nowVersion = AppUtils.getVersionCode(mContext);
                    int newVersion = versionNewBean.getVersion();


                    if (nowVersion >= newVersion) {
                        ToastUtil.showShort("当前为最新版本！");
                    } else {
                        CheckVersionRunnable runnable = CheckVersionRunnable.from(mContext)
                                .setApkPath(FileUtil.initPath())
                                .setDownLoadUrl(versionNewBean.getUrl())
                                .setServerUpLoadLocalVersion((AppUtils.getVersionCode(mContext) + 1) + "")
                                .setServerVersion((AppUtils.getVersionCode(mContext) + 2) + "")
                                .setUpdateMsg(versionNewBean.getReadme())
                                .isUseCostomDialog(true)
                                .setNotifyTitle(getResources().getString(R.string.app_name))
                                .setVersionShow("V" + newVersion);
                        // The runnable handles the download and the update dialog, and it runs on
                        // a pool thread rather than on the thread that delivers this callback.
                        ThreadPoolUtils.newInstance().execute(runnable);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server errors are logged and shown as a toast.
                LogUtils.e(TAG, msg);
                showToast(msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the user gets no visible feedback in that
                // case.
                LogUtils.e(TAG, e.getLocalizedMessage());
            }
        });

    }

    /**
     * Asks the server to cancel the account, sending no extra parameters. On success it shows the
     * server message, clears the stored user info, closes the tracked activities and opens
     * LoginActivity, in the same order as logout. Errors and failures only show a toast.
     */
    private void cancellation() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANCELLATION)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                showToast(msg);
                LoginCheckUtils.clearUserInfo();
                ActivityManager.getInstance().popAllActivitys();
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        intent = null;
    }

    /**
     * Events can only switch the answer flags to true; nothing here sets them back to false or
     * touches isGetPass or isGetPayPass. So if an event arrives before the server reply, the next
     * tap still queries the server.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.Login_Password_Set) {
            isSet = true;
        }
        if (event.type == Const.Pay_Password_Set) {
            isPaySet = true;
        }
    }

}

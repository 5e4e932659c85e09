/*
 * Serves as the abstract base for screens. onCreate registers the activity with ActivityManager,
 * styles the status bar and creates a weak-referencing handler. It then inflates getLayoutId(),
 * binds ButterKnife views, and calls the initView and initSavedInstanceState hooks in that order.
 * onDestroy unregisters the activity, drops pending handler work, cancels any stored xutils
 * request and calls causeGC. Subclasses change behavior only by overriding these hooks and the
 * status-bar flags.
 */
package com.ixvera.healthy.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.utils.StatusBarUtil;
import com.ixvera.healthy.utils.ToastUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends BaseImActivity {

    public String TAG = "BaseActivity---->";

    protected Activity mContext;
    protected MyHandler mHandler;
    /**
     * A subclass stores its in-flight request here so that onDestroy can cancel it.
     */
    protected org.xutils.common.Callback.Cancelable mCancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mContext = (Activity) this;

        ActivityManager.getInstance().pushActivity(this);
        // The default is false, which gives the solid-colour status bar. Returning true lays
        // content out under a transparent bar instead.
        if (isStatusBarStatus())
            setStatusBar();
        else
        setWhiteStatusBar();
        // Created before the layout hooks run, so subclasses can already use mHandler inside
        // initView.
        mHandler = new MyHandler(this);
        initView(savedInstanceState);
    }

    /**
     * 绑定控件
     */
    private void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks views up in it. Subclass
        // initView then sees bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initView();
        initSavedInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 初始化传递的参数
     *
     * @param savedInstanceState
     */
    protected void initSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 获得当前Activity的布局文件Id
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected void causeGC() {

    }

    protected boolean isStatusBarStatus() {
        return false;
    }

    /**
     * Does nothing below API 21. With isStatusBarWhite false, the light-status-bar flag is added
     * so the bar gets dark icons over light content.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarUtils.setAndroidNativeLightStatusBar(mContext, !isStatusBarWhite());
        }
    }

    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 50);
    }

    public void setWhiteStatusBar() {
        // Uses the light-status-bar path only on API 23 and above; older devices fall back to
        // initStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getStatusBarColor());
            // Picks icon colour from the bar's luminance. The default white has luminance 1.0 and
            // gets dark icons; black has luminance 0 and gets the plain visible flag, which clears
            // the light flag.
            if (isLightColor(getStatusBarColor())) {

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } else {
            initStatusBar();
        }

    }

    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected boolean isStatusBarWhite() {
        return false;
    }

    /**
     * 处理handler消息
     *
     * @param msg
     */
    protected void myHandleMsg(Message msg) {
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it reachable through the
     * reference. Messages are passed to myHandleMsg only while get() still returns the activity.
     */
    protected class MyHandler extends Handler {
        private WeakReference<BaseActivity> mOuter;

        private MyHandler(BaseActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity outer = mOuter.get();
            if (outer != null) {
                myHandleMsg(msg);
            }
        }

    }

    /**
     * 当前焦点在输入框上时，关闭键盘
     */
    protected void clearFocus() {
        // The keyboard is closed only when the focused view is an EditText; any other focus is
        // left alone.
        View v = getWindow().getDecorView().getRootView().findFocus();
        if (v != null && v instanceof EditText) {
            ScreenUtils.closeKeybord((EditText) v, mContext);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        // A null token removes every pending callback and message, so nothing queued runs after
        // destruction.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mCancelable != null)
            mCancelable.cancel();
        causeGC();
    }

}

package com.ixvera.healthy.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.application.MyApplication;

/**
 * Toasts with the application context; callers on other threads are posted to the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(MyApplication.mContext, text);
        } else {
            MAIN.post(() -> ToastUtils.show(MyApplication.mContext, text));
        }
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }
}

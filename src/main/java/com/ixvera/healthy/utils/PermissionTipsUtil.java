package com.ixvera.healthy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Before the system permission request, tells the user what the missing permissions are for and
 * reports whether the user agreed. Nothing missing, or no tip to show, counts as agreed.
 */
public class PermissionTipsUtil {

    private static final PermissionTipsUtil INSTANCE = new PermissionTipsUtil();

    public interface OnPermissionTipsCallBack {
        void callback(boolean isOk);
    }

    public static PermissionTipsUtil getInstance() {
        return INSTANCE;
    }

    public void checkPermissionTips(Context context, String[] permissions, String tips, final OnPermissionTipsCallBack callBack) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted || TextUtils.isEmpty(tips)) {
            callBack.callback(true);
            return;
        }
        new android.app.AlertDialog.Builder(context)
                .setTitle("权限说明")
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.callback(true))
                .setNegativeButton("拒绝", (dialog, which) -> callBack.callback(false))
                .show();
    }
}

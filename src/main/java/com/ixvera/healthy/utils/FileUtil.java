/*
 * Returns the folder for downloaded update packages as a path ending in a separator.
 */
package com.ixvera.healthy.utils;

import android.os.Environment;

import com.ixvera.healthy.application.MyApplication;

import java.io.File;

public class FileUtil {

    /** The folder that downloaded update packages go to, created when missing. */
    public static String initPath() {
        File dir = MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir can return null when external storage is unavailable, so internal
        // storage is used instead.
        if (dir == null) {
            dir = new File(MyApplication.mContext.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}

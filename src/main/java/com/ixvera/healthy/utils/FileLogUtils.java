/*
 * Appends plain-text log lines to log.txt in the app's internal files folder, using the
 * application context that MyApplication holds.
 */
package com.ixvera.healthy.utils;

import com.ixvera.healthy.application.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogUtils {

    private static final String TAG = "FileLogUtils";

    /** Appends one time-stamped line to the app's log file. */
    public static synchronized void setAppendFile(String content) {
        // The method is synchronized, so concurrent callers write their lines one after another.
        File file = new File(MyApplication.mContext.getFilesDir(), "log.txt");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Append mode keeps earlier lines and try-with-resources closes the writer; an I/O failure
        // is only logged and never reaches the caller.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            android.util.Log.e(TAG, "setAppendFile: " + e.getMessage());
        }
    }
}

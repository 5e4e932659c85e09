/*
 * Reports the size of Glide's on-disk photo cache as readable text and clears Glide's caches,
 * through one shared instance that keeps no state.
 */
package com.ixvera.healthy.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of Glide's image cache. */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        // Adds up the cache folder's files recursively, then formats the byte total.
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /** Memory cache at once on the main thread; disk cache on a worker thread, as Glide requires. */
    public void clearImageAllCache(Context context) {
        // Uses the application context, which outlives any screen, because the worker thread may
        // keep running after the caller is gone.
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            // Off the main thread only the disk cache is cleared; the memory cache is left as it
            // is.
            Glide.get(app).clearDiskCache();
        }
    }

    private long folderSize(File file) {
        // A null or missing path counts as zero bytes; listFiles can return null, and that also
        // adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB; for example, 1,572,864
        // bytes becomes 1.5 after two steps and prints as 1.50MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024 bytes the plain count is printed without decimals, for example 512B.
        if (unit == 0) {
            return bytes + "B";
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}

// Stand-in for PictureSelector 2.x PictureFileUtils: clears the app's own media cache folder for one media kind.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context, int type) {
        String dir = type == PictureMimeType.ofImage() ? Environment.DIRECTORY_PICTURES
                : type == PictureMimeType.ofAudio() ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_MOVIES;
        File folder = context.getExternalFilesDir(dir);
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}

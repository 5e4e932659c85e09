/*
 * Builds paths for downloaded zip files on external storage. The hot-update folder is nested
 * inside the main download folder, and both paths end with a slash so file names can be appended
 * directly.
 */
package com.ixvera.healthy.api;

import android.os.Environment;

public class Constants {

    /**
     * zip文件后缀
     */
    public static final String UXUE_TEMP_FILE_SUFFIX = ".zip";

    /**
     * zip主文件夹
     */
    public static final String MAIN_FILE_PATH = Environment.getExternalStorageDirectory() + "/com.xiaoxiao.downloadZip/";

    /**
     * 一级目录
     */
    public static final String BLACKTECH_HOT_UPDATE_FILE_PATH = MAIN_FILE_PATH + "hot_update_file/";

}

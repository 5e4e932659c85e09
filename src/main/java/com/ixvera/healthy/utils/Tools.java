package com.ixvera.healthy.utils;

import java.io.File;

public class Tools {

    /** Null as "", anything else as its text. */
    public static String dealNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Creates the folder when missing and returns its path. */
    public static String isExistDir_html(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Rich-text HTML wrapped in a page that scales images to the screen width. */
    public static String processHtmlTag(String bodyHtml) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}</style></head>";
        return head + "<body>" + dealNull(bodyHtml) + "</body></html>";
    }

    public static String getApkPath() {
        return FileUtil.initPath();
    }
}

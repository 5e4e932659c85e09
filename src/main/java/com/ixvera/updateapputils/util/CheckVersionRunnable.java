/*
 * Decides whether to offer an app update and, if so, sets up and starts the prompt. Callers fill
 * the fields through the chained setters and then run it on any thread. run compares the two
 * version strings as whole integers and posts the UpdateAppUtils setup to the main looper, so the
 * prompt and the download are started from the UI thread.
 */
package com.ixvera.updateapputils.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import model.UiConfig;
import model.UpdateConfig;
import update.UpdateAppUtils;

/**
 * Offers the update when the server's version is newer than the local version it reports, and
 * hands the prompt and the download to UpdateAppUtils on the main thread.
 */
public class CheckVersionRunnable implements Runnable {

    private String apkPath;
    private String downLoadUrl;
    private String localVersion;
    private String serverVersion;
    private String updateMsg;
    private boolean useCustomDialog;
    private String notifyTitle;
    private String versionShow;

    public static CheckVersionRunnable from(Context context) {
        return new CheckVersionRunnable();
    }

    public CheckVersionRunnable setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String localVersion) {
        this.localVersion = localVersion;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean useCustomDialog) {
        this.useCustomDialog = useCustomDialog;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        this.versionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        // Both versions must parse as decimal ints, or parseInt throws NumberFormatException, for
        // null or "1.2" as well. An equal or older server version, such as server 11 and local 11,
        // ends the run with no prompt; server 12 over local 11 goes on.
        if (Integer.parseInt(serverVersion) <= Integer.parseInt(localVersion)) {
            return;
        }
        // Posting to the main looper lets run be called from a worker thread while the prompt is
        // still built and shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            UpdateConfig config = new UpdateConfig();
            config.setCheckWifi(false);
            config.setApkSavePath(apkPath);
            // The title joins notifyTitle and versionShow with one space, so "New version" and
            // "1.2.0" give "New version 1.2.0".
            UpdateAppUtils utils = UpdateAppUtils.getInstance()
                    .apkUrl(downLoadUrl)
                    .updateTitle(notifyTitle + " " + versionShow)
                    .updateContent(updateMsg)
                    .updateConfig(config);
            // A UiConfig is set only when the custom flag is on: type SIMPLE with fixed update and
            // cancel button labels. Otherwise no UiConfig is passed.
            if (useCustomDialog) {
                UiConfig uiConfig = new UiConfig();
                uiConfig.setUiType("SIMPLE");
                uiConfig.setUpdateBtnText("立即更新");
                uiConfig.setCancelBtnText("下次再说");
                utils = utils.uiConfig(uiConfig);
            }
            utils.update();
        });
    }
}

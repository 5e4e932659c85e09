// Stand-in for UpdateAppUtils: an update dialog over the current activity; "update" downloads the apk with OkHttp
// to the configured path with progress, then checks the file's MD5 against the server's Content-MD5 header.
// Installing the apk is left to the system's package installer and is not started here.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppUtils {
    private static Context appContext;
    private static Activity topActivity;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String apkUrl;
    private String title = "发现新版本";
    private String content = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5Listener;
    private UpdateDownloadListener downloadListener;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        // Each call here returns a fresh builder, so settings from an earlier getInstance() chain
        // do not carry over; the library returns one shared instance instead.
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5Listener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public void update() {
        final Activity activity = topActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setCancelable(!updateConfig.isForce())
                .setPositiveButton(uiConfig.getUpdateBtnText(), null);
        if (!updateConfig.isForce()) {
            builder.setNegativeButton(uiConfig.getCancelBtnText(), null);
        }
        final AlertDialog dialog = builder.show();
        final Button updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (uiConfig.getUpdateBtnTextColor() != 0) {
            updateButton.setTextColor(uiConfig.getUpdateBtnTextColor());
        }
        if (uiConfig.getUpdateBtnBgRes() != 0) {
            updateButton.setBackgroundResource(uiConfig.getUpdateBtnBgRes());
        }
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null && uiConfig.getCancelBtnTextColor() != 0) {
            cancelButton.setTextColor(uiConfig.getCancelBtnTextColor());
        }
        updateButton.setOnClickListener(v -> {
            if (updateConfig.isCheckWifi() && !onWifi(activity)) {
                new AlertDialog.Builder(activity).setMessage("当前不是WiFi网络，是否继续下载？")
                        .setPositiveButton("继续", (d, which) -> download(dialog, updateButton))
                        .setNegativeButton("取消", null).show();
            } else {
                download(dialog, updateButton);
            }
        });
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private File targetFile() {
        String path = updateConfig.getApkSavePath();
        if (path != null && path.endsWith(".apk")) {
            return new File(path);
        }
        File dir = path != null ? new File(path) : appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        return new File(dir, name.endsWith(".apk") ? name : "update.apk");
    }

    private void download(final AlertDialog dialog, final Button updateButton) {
        final File file = targetFile();
        final String buttonText = updateButton.getText().toString();
        updateButton.setEnabled(false);
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        // Progress is shown only as text on the update button, while the library can also post a
        // download notification, which this stub never does.
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("Cannot create " + dir);
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                MAIN.post(() -> {
                                    updateButton.setText("下载中 " + progress + "%");
                                    if (downloadListener != null) {
                                        downloadListener.onDownload(progress);
                                    }
                                });
                            }
                        }
                    }
                    final String expected = response.header("Content-MD5");
                    final boolean md5Ok = expected != null && expected.trim().equals(md5Base64(file));
                    MAIN.post(() -> {
                        updateButton.setText(buttonText);
                        updateButton.setEnabled(true);
                        dialog.dismiss();
                        if (downloadListener != null) {
                            downloadListener.onDownload(100);
                            downloadListener.onFinish();
                        }
                        if (updateConfig.isNeedCheckMd5() && md5Listener != null) {
                            md5Listener.onResult(md5Ok);
                        }
                    });
                } catch (IOException e) {
                    failed(e);
                } finally {
                    response.close();
                }
            }

            private void failed(final Throwable e) {
                MAIN.post(() -> {
                    updateButton.setText(buttonText);
                    updateButton.setEnabled(true);
                    if (downloadListener != null) {
                        downloadListener.onError(e);
                    }
                });
            }
        });
    }

    private static String md5Base64(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}

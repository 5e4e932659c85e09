// Stand-in for UpdateAppUtils' UpdateDownloadListener: the apk download's start, progress (0-100), error and end.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onError(Throwable e);

    void onFinish();
}

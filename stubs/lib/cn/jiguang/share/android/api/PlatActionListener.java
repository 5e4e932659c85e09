// Stand-in for JShare's PlatActionListener: the outcome of a share.
package cn.jiguang.share.android.api;

public interface PlatActionListener {
    void onCancel(String platform, int action);
}

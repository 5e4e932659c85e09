// Stand-in for JShare's JShareInterface. Sharing to other apps is not rebuilt: every share ends as cancelled.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.util.Log;

public final class JShareInterface {
    public static final int ACTION_SHARE = 9;

    private JShareInterface() {
    }

    public static void init(Context context) {
    }

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        Log.d("JShare", "not shared to " + platform + ": " + params);
        if (listener != null) {
            listener.onCancel(platform, ACTION_SHARE);
        }
    }
}

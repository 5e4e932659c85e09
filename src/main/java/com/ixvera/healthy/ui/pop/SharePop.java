/*
 * Shows share options in a popup, passing a numeric target to a settable callback when an option
 * is tapped and dismissing only from the close icon.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow implements View.OnClickListener {

    private onShareCallback callback;


    public SharePop(Context context) {
        super(context);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_wechat_friends).setOnClickListener(this);
        findViewById(R.id.tv_wechat_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Flag 0 comes from the friends option and 1 from the share option; neither closes the
            // popup, and with no callback set the tap does nothing.
            case R.id.tv_wechat_friends:
                if (callback != null) {
                    callback.callback(0);
                }
                break;

            case R.id.tv_wechat_share:
                if (callback != null) {
                    callback.callback(1);
                }
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.share_pop);
    }

    /**
     * Read at click time, so setting it after construction or replacing it takes effect on the
     * next tap.
     */
    public void setOnShareCallback(onShareCallback callback) {
        this.callback = callback;
    }

    public interface onShareCallback {
        void callback(int flage);
    }
}

/*
 * QR code scanner screen built on the zxing library's CaptureActivity. After the base setup,
 * onCreate sets a top spacer to the status bar height, makes the status bar immersive over the
 * toolbar, sets the title, and limits the capture helper to QR formats with a beep and vibration.
 * getLayoutId supplies the layout, and onClick goes back only when the clicked view is the left
 * icon.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.healthy.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;

public class EasyCaptureActivity extends CaptureActivity {


    View viewTop = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById only finds these views after super.onCreate has set the content view from
        // getLayoutId.
        viewTop = findViewById(R.id.view_top);
        // The spacer gets exactly the status bar height, so the toolbar below sits clear of it
        // under the immersive status bar.
        int mStatusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = mStatusBarHeight;
        Toolbar toolbar = findViewById(R.id.toolbar);
        com.king.zxing.util.StatusBarUtils.immersiveStatusBar(this, toolbar, 0.2f);
        ((TextView) findViewById(R.id.tvTitle)).setText("扫描二维码");

        // Setting these on the capture helper after super.onCreate limits decoding to QR codes and
        // gives feedback with a sound and vibration.
        getCaptureHelper()
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .playBeep(true)
                .vibrate(true);

    }

    /**
     * 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.easy_capture_activity;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ivLeft) {
            onBackPressed();
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served): a progress icon and text shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgress;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(dp(8), 0, 0, 0);
        addView(text);
    }

    /** Size of the progress icon in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        mProgress.setLayoutParams(new LayoutParams(dp(size), dp(size)));
        return this;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}

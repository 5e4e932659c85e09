/*
 * Shows a titled screen whose body is a web page. The date label comes from the "time" extra and
 * the page address from the "url" extra. The WebView is released in onDestroy.
 */
package com.ixvera.healthy.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A data chart page (MovementActivity, HeartRateActivity, CalendarPop): shows the page at the "url"
 * extra under the day in "time".
 */
public class DSActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ds;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTvTitle("数据统计");
        // A missing "time" extra yields null, which setText shows as an empty label.
        tvTime.setText(getIntent().getStringExtra("time"));
        // JavaScript is switched on before any page loads, so scripts on the first page already
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // An empty or missing url skips loading and leaves the web view blank instead of failing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}

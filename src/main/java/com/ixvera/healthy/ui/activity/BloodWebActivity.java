/*
 * Shows one web page of health figures (trend chart or report) in a WebView and lets that page
 * open native screens. The launching intent supplies the page address under "url" and a page kind
 * under "source"; initView sets the title from the kind, configures the WebView, starts loading,
 * and then installs its clients and back-key handling. The page calls back through a JSObject
 * registered under the name "jsObject", and each of its methods starts another activity. The
 * top-left back view closes the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.ui.activity.record.UseMedicalRecordActivity;

public class BloodWebActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.web)
    WebView mWebView;
    private int source;
    /**
     * Single bridge instance, created in initView and exposed to page scripts for as long as the
     * WebView lives.
     */
    private JSObject jsObject;

    @Override
    protected void initView() {
        super.initView();
        // Default title, kept when "source" is missing (read as 0) or matches none of the codes
        // below.
        centerTitle.setText("血压趋势图");
        Intent intent = getIntent();
        // Page address passed in by the caller; nothing here checks it before loadUrl.
        String webUrl = intent.getStringExtra("url");
        Log.e(TAG, "initView: =======url======" + webUrl);
        source = intent.getIntExtra("source", 0);
        // The tens digit picks the measurement (1 blood pressure, 2 blood sugar, 3 uric acid, 4
        // cholesterol, 5 body fat) and the units digit picks the page (1 trend chart, 2 report);
        // e.g. source 22 gives tens 2 and units 2, so the title becomes the blood sugar report.
        if (source == 11) {
            centerTitle.setText("血压趋势图");
        } else if (source == 12) {
            centerTitle.setText("血压报告");
        } else if (source == 21) {
            centerTitle.setText("血糖趋势图");
        } else if (source == 22) {
            centerTitle.setText("血糖报告");
        } else if (source == 31) {
            centerTitle.setText("尿酸趋势图");
        } else if (source == 32) {
            centerTitle.setText("尿酸报告");
        } else if (source == 41) {
            centerTitle.setText("胆固醇趋势图");
        } else if (source == 42) {
            centerTitle.setText("胆固醇报告");
        } else if (source == 51) {
            centerTitle.setText("体脂趋势图");
        } else if (source == 52) {
            centerTitle.setText("体脂报告");
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setDefaultFontSize(16);  //默认字体大小
        webSettings.setAppCacheEnabled(true);  //启用应用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
        webSettings.setDisplayZoomControls(false);
        // JavaScript must be on for the page to reach the "jsObject" bridge registered just below.
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Java/安卓进行交互,则webview必须设置支持Javascript
        webSettings.setAllowFileAccess(true);  //允许访问文件
        webSettings.setBuiltInZoomControls(true);  //设置支持缩放
        webSettings.setSupportZoom(true); //设置支持缩放
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        jsObject = new JSObject();
        // Page scripts reach the bridge as window.jsObject, and only methods marked
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(jsObject, "jsObject");
        // A cached copy is shown whenever one exists, even if stale; the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式，LOAD_CACHE_ELSE_NETWORK的意思是优先使用缓存
        webSettings.setDomStorageEnabled(true);
        //加载需要显示的网页
        mWebView.loadUrl(webUrl);
        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // This chrome client is replaced by the one set at the end of initView, so only the later
        // one is active.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // The back key is consumed only on key-down while the WebView has history; in every other
        // case false is returned so the activity's normal back handling runs.
        mWebView.setOnKeyListener(new View.OnKeyListener() {//左下角返回键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        // Replaces the chrome client installed above; any behaviour wanted from that earlier
        // client has to be added here instead.
        mWebView.setWebChromeClient(wvcc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_web;
    }

    /**
     * The title-bar back view closes the activity, whatever page history the WebView holds.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * Bridge methods run on a WebView background thread rather than the UI thread; each one starts
     * a native screen without extras and leaves this activity on the back stack.
     */
    class JSObject {

        @JavascriptInterface
        public void onExerciseDetailAction() {
            // 查看今日的运动详情
            Intent intent = new Intent(BloodWebActivity.this, TodayExerciseActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onUseMedicineDetailAction() {
            // 查看服药详情
            Intent intent = new Intent(BloodWebActivity.this, UseMedicalRecordActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onDietDetailAction() {
            // 查看饮食详情
            Intent intent = new Intent(BloodWebActivity.this, HealthRestaurantActivity.class);
            startActivity(intent);
        }
    }
}

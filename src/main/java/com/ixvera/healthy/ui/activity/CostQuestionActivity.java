/*
 * Shows a fee FAQ page and support contact details fetched from the server. initView starts an
 * asynchronous GET with a loading dialog, then configures the WebView. On success, the response's
 * fee_problem HTML is wrapped in a viewport page and loaded, and tel_kefu and wx_count fill the
 * phone and WeChat labels. Tapping the phone row opens a bottom popup with that number; confirming
 * opens the dialer with dashes removed. The WeChat row's click is bound but does nothing.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopupWindowCommonBottomUtils;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class CostQuestionActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.icon_wx)
    ImageView mIconWx;
    @BindView(R.id.tv_wx_code)
    TextView mTvWxCode;
    @BindView(R.id.rel_wx)
    RelativeLayout mRelWx;
    @BindView(R.id.icon_phone)
    ImageView mIconPhone;
    @BindView(R.id.tv_phone_code)
    TextView mTvPhoneCode;
    @BindView(R.id.rel_phone)
    RelativeLayout mRelPhone;
    /**
     * Both contact values stay empty until a successful response arrives, so a tap on the phone
     * row before then works with an empty number.
     */
    private String phone = "";
    private String wxCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_question;
    }

    @Override
    protected void initView() {
        // The request is only enqueued here; the page and labels are filled later by the callback,
        // and the settings below are applied right away.
        getWebData();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //支持跳转链接
        mWebView.setWebViewClient(webViewClient);

    }

    private void getWebData() {
        // Every one of the three callbacks dismisses this dialog, so each path out of the request
        // closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COST_QUESTION)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        try {
                            // The dialog is dismissed first so that an exception thrown later in
                            // this block still leaves it closed.
                            StyledDialogUtils.getInstance().dismissLoading();
                            // fee_problem holds an HTML fragment that becomes the page body,
                            // tel_kefu the support phone and wx_count the WeChat code.
                            String jsonString = JSONUtils.getNoteJson(o, "fee_problem");
                            phone = JSONUtils.getNoteJson(o, "tel_kefu");

                            wxCode = JSONUtils.getNoteJson(o, "wx_count");
                            mTvWxCode.setText(wxCode);
                            mTvPhoneCode.setText(phone);
                            String htmlData = getHtmlData(jsonString);
                            String mimeType = "text/html";
                            // A null base URL loads the page with no origin of its own, so
                            // relative links in the fragment have nothing to resolve against.
                            mWebView.loadDataWithBaseURL(null, htmlData + "", mimeType, "utf-8", null);

                        } catch (Exception e) {
                            // Parse or view errors are logged and reported with a toast; the page
                            // stays blank and the contact fields keep their previous values.
                            e.printStackTrace();
                            showToast(getString(R.string.toast_service_error));
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The server's own message is shown as the toast text.
                        showToast(msg);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }


    private String getHtmlData(String bodyHTML) {
        // The viewport pins the page to the device width with no user scaling, and the img rule
        // caps pictures at the container width. For example, the body "<p>a</p>" becomes this head
        // followed by "<body><p>a</p></body></html>".
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that CommonUtil.isWeb accepts are loaded here and reported as handled. For any
            // other URL, false is returned, so the WebView carries on with its default handling.
            boolean web = CommonUtil.isWeb(url);
            if (web) {
                mWebView.loadUrl(url);
            }
            return web;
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
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    };

    @OnClick({R.id.rel_wx, R.id.rel_phone})
    public void onClick(View view) {

        switch (view.getId()) {

            // The WeChat row is bound to this handler but does nothing when tapped.
            case R.id.rel_wx:
                break;

            case R.id.rel_phone:
                // The popup shows the support phone. Its doWork ignores the position it is given
                // and opens the dialer.
                PopupWindowCommonBottomUtils.getInstance().getCommonDialog(mContext, phone, new PopupWindowCommonBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(int position) {
                        // 跳转拨打电话
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replaceAll("-", "")));
                        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
                        // For example, "12-34" is dialled as tel:1234.
                        startActivity(dialIntent);
                    }

                    @Override
                    public void doBack() {

                    }
                });

                break;
        }
    }


}

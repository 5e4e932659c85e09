/*
 * Shows the user's diet score screen. initView sizes a top spacer to the status bar height, wires
 * the back row, gives two WebViews the same settings and then requests the score from the server.
 * On success the JSON string fills four text views, and two HTML fragments, the score rules and
 * score tips, are loaded into the two WebViews. A loading dialog is opened before the request, and
 * each of the three callback paths dismisses it.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HealthDietScoreActivity extends BaseActivity {
    /**
     * These fields are filled by HealthDietScoreActivity_ViewBinding, which matches each one by
     * the id in its annotation.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.rlyt_top)
    RelativeLayout mRlytTop;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.tv_user_score)
    TextView mTvUserScore;
    @BindView(R.id.tv_user_level_decribe)
    TextView mTvUserLevelDecribe;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.web_technical)
    WebView mWebTech;
    private List<String> listRule = new ArrayList<>();
    private List<String> listTechnical = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Sets the spacer's height to the status bar height, so the content below it starts under
        // the bar.
        mViewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Settings are applied before the request is sent, so they are already in place when the
        // success callback loads HTML into the views.
        initWeb();
        getData();
    }

    /**
     * Gives the rules view and the technical tips view identical settings, block for block. A
     * change to one block keeps the two views consistent only if it is mirrored in the other.
     */
    private void initWeb() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);  //设置WebView属性,能够执行Javascript脚本
        settings.setSupportZoom(true);        //设置可以支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自动适应屏幕
        mWebView.setHorizontalScrollBarEnabled(false); //滚动条水平不显示
        settings.setBuiltInZoomControls(false);  //不显示缩放工具
        settings.setDisplayZoomControls(false); //隐藏原声的缩小放大控件
        settings.setDefaultFontSize(16);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        settings.setJavaScriptEnabled(true);//支持js
        settings.setAllowFileAccess(true);
        //设置是否支持变焦
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        WebSettings technical = mWebTech.getSettings();
        technical.setJavaScriptEnabled(true);  //设置WebView属性,能够执行Javascript脚本
        technical.setSupportZoom(true);        //设置可以支持缩放
        technical.setLoadWithOverviewMode(true);
        technical.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自动适应屏幕
        mWebTech.setHorizontalScrollBarEnabled(false); //滚动条水平不显示
        technical.setBuiltInZoomControls(false);  //不显示缩放工具
        technical.setDisplayZoomControls(false); //隐藏原声的缩小放大控件
        technical.setDefaultFontSize(16);
        technical.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        technical.setUseWideViewPort(true);//将图片调整到适合webView的大小
        technical.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        technical.setJavaScriptEnabled(true);//支持js
        technical.setAllowFileAccess(true);
        //设置是否支持变焦
        technical.setSupportZoom(true);
        technical.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        technical.setAppCacheEnabled(true);
        technical.setDomStorageEnabled(true);
    }

    /**
     * Sends an asynchronous GET to the score endpoint. Results arrive in the callback below, which
     * updates the views directly.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_DEIT_SCORE)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // The dialog is dismissed first, so it closes even when parsing further down
                    // throws.
                    StyledDialogUtils.getInstance().dismissLoading();
                    // The beat value is inserted unchanged between the fixed prefix and suffix.
                    // Any unit, such as a percent sign, must come from the server.
                    mTvUserLevel.setText("打败" + JSONUtils.getNoteJson(data, "beat") + "的其它用户");
                    mTvUserScore.setText(JSONUtils.getNoteJson(data, "score"));
                    mTvUserLevelDecribe.setText(JSONUtils.getNoteJson(data, "rank"));
                    String addtime = JSONUtils.getNoteJson(data, "addtime");
                    // addtime is read as seconds and multiplied by 1000 to get milliseconds, so
                    // 1500 becomes 1500000. An empty or non-numeric value makes parseLong throw,
                    // and the catch below then leaves the date and both WebViews unfilled.
                    mTvDate.setText(DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm", Long.parseLong(addtime) * 1000L));
                    String html_data = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(data, "score_rules"));
                    // The base URL is null. The "" + prefix turns a null from getHtmlData into the
                    // literal text "null" rather than passing null.
                    mWebView.loadDataWithBaseURL(null, "" + html_data, "text/html", "utf-8", null);
                    String ht_data = TopProgressWebView.getHtmlData(JSONUtils.getNoteJson(data, "score_tips"));
                    mWebTech.loadDataWithBaseURL(null, "" + ht_data, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The server answered with an error code, and its message is shown to the user as-is.
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            // The request itself failed, for example on a network error, so a fixed service-error
            // string is shown instead.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_diet_score;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }
}

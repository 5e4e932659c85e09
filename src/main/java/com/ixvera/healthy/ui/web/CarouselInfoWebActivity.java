/*
 * Shows a titled page whose body text is fetched from a configurable endpoint. onCreate sets the
 * title bar from the "title" extra and picks the request address: the "url" extra if it is
 * non-empty, otherwise CAROUSEL_BANNER_DETAIL. It then calls getData, which posts the "id" extra
 * there and loads the reply's "content" field into the progress web view. The loading dialog shown
 * before the request is dismissed in each callback.
 */
package com.ixvera.healthy.ui.web;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class CarouselInfoWebActivity extends BaseActivity {

    @BindView(R.id.web_top_progress)
    TopProgressWebView mWebTopProgress;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;

    private boolean isHttpUrl;
    private String url = "";
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_web;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mTitleBar.tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            mTitleBar.tvTitle.setText("");
        }

        // With no "url" extra the request falls back to CAROUSEL_BANNER_DETAIL; with one, that
        // extra's address replaces it entirely.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        } else {
            url = NetUrlUtils.CAROUSEL_BANNER_DETAIL;
        }
        // Not checked for emptiness, so a missing extra is sent as a null id.
        id = getIntent().getStringExtra("id");
        // Must come after url and id are set, because getData reads both fields.
        getData();
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(url)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        String note = JSONUtils.getNoteJson(data, "content");
                        // The text is loaded straight into the view, not fetched from an address.
                        mWebTopProgress.loadTextContent(note);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // I/O failures get a fixed message; server errors above show the server's
                        // text.
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }
}

/*
 * Shows a titled page whose body text is fetched from the server. onCreate sets the title bar from
 * the "title" extra and reads the "id" extra, then getData posts that id to the home banner detail
 * endpoint and loads the reply's "content" field into the progress web view. A loading dialog is
 * shown before the request, and each of the three callbacks dismisses it first, so any new
 * callback path must do the same.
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

public class AboutWebActivity extends BaseActivity {

    @BindView(R.id.web_top_progress)
    TopProgressWebView mWebTopProgress;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;

    private boolean isHttpUrl;
    private String url = "";
    private String id = "";

    @Override
    protected int getLayoutId() {
        // This layout is shared with CarouselInfoWebActivity and must contain web_top_progress and
        // title_bar, since both are bound as required views.
        return R.layout.activity_about_web;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty title falls back to an empty string, so the title bar never keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            mTitleBar.tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            mTitleBar.tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        // Read without an emptiness check, so a missing extra leaves id null, and that null is
        // what getData sends.
        id = getIntent().getStringExtra("id");

        // Runs on every onCreate, so a recreated activity fetches the page again.
        getData();
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_BANNER_DETAIL)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The page body comes from the reply's "content" field and is loaded as
                        // text, not by address.
                        String note = JSONUtils.getNoteJson(data, "content");
                        mWebTopProgress.loadTextContent(note);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A server-reported error shows the server's own message.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A network or I/O failure shows a fixed string instead.
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }
}

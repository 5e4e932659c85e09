/*
 * Shows a titled page whose body text comes from a server config response. onCreate sets the title
 * bar from the titleName extra, or else from the title extra, which it also stores in the title
 * field. initView finds the web view and calls getConfigInfomation. That method picks the endpoint
 * from the title field, posts the request, and on success reads one JSON key chosen by the title
 * extra and renders that text in the web view.
 */
package com.ixvera.healthy.ui.activity;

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

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    private TopProgressWebView mWeb;
    /**
     * 标题名称
     */
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题
        String titName = getIntent().getStringExtra("titleName");

        // titleName takes precedence; if both extras are empty, the title bar text is cleared.
        if (!TextUtils.isEmpty(titName)) {
            mTitleBar.tvTitle.setText(titName);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
            mTitleBar.tvTitle.setText(title);
        } else {
            mTitleBar.tvTitle.setText("");
        }


    }

    @Override
    protected void initView() {
        mWeb = findViewById(R.id.web_top_progress);
        getConfigInfomation();
    }

    /**
     * 获取平台类的所有配置信息
     */
    private void getConfigInfomation() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Only an empty title or 隐私政策 sets a URL on the builder here.
        switch (title) {
            case "":
            case "隐私政策":
                builder.url(NetUrlUtils.USER_PROTACL);
                break;
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                String text = "";
                String titleExtra = getIntent().getStringExtra("title");
                // A null extra becomes empty because switching on a null String throws; a title
                // that matches no case loads empty text.
                switch (titleExtra == null ? "" : titleExtra) {
                    case "会员权益":
                        text = JSONUtils.getNoteJson(data, "commission_rule");
                        break;
                    case "平台协议":
                        text = JSONUtils.getNoteJson(data, "plat");
                        break;
                    case "提现规则":
                        text = JSONUtils.getNoteJson(data, "withdraw_rule");
                        break;
                    case "隐私协议":
                        text = JSONUtils.getNoteJson(data, "privacy");
                        break;
                    case "隐私政策":
                        text = JSONUtils.getNoteJson(data, "content");
                        break;

                }
                mWeb.loadTextContent(text);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A network failure shows the app's generic service error string instead of a
                // server message.
                showToast(getString(R.string.toast_service_error));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

}

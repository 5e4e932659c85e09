/*
 * Fetches one question, selected by the "id" extra, with a GET request and shows its title and
 * HTML content. A loading dialog opens before the request. Each of the three callbacks (success,
 * server error, network failure) dismisses the dialog first. It then either fills the two text
 * views or shows a toast.
 */
package com.ixvera.healthy.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

/**
 * One common question and its answer, fetched by the "id" extra that SuggestQuestionActivity passes.
 */
public class QuestionDetailActivity extends BaseActivity {

    private TextView mTvTitle;
    private TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initView() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTvTitle("问题详情");
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        // Opened before the request is queued, so each callback below must close it, whatever the
        // outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_QUESTION_DETAIL)
                .addParam("id", getIntent().getStringExtra("id"))
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                mTvTitle.setText(JSONUtils.getNoteJson(data, "title"));
                // The title is shown as plain text, but the content is parsed with Html.fromHtml
                // so its markup is rendered as styled text.
                mTvContent.setText(Html.fromHtml(JSONUtils.getNoteJson(data, "content")));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A server-side error shows the server's own message.
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A transport failure has no server message, so a fixed string resource is shown
                // instead.
                showToast(getString(R.string.toast_service_error));
            }
        });
    }
}

/*
 * Shows a list of question titles fetched from the server and leads to two other screens. Tapping
 * a row opens QuestionDetailActivity with the row's id in the "id" extra, and the button opens
 * SuggestActivity to write new feedback. initView starts the fetch and then attaches a SlimAdapter
 * bound to datas. The response refills datas in place and notifies the adapter.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.QuestionBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

public class SuggestQuestionActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rlv_question)
    RecyclerView mRlvQuestion;
    @BindView(R.id.btn_input_suggest)
    Button mBtnInputSuggest;
    /**
     * updateData hands this same list object to slimAdapter, so it is refilled in place instead of
     * being reassigned.
     */
    private List<QuestionBean> datas = new ArrayList<>();
    private SlimAdapter slimAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_question;
    }

    @Override
    protected void initView() {
        // Starts the fetch. Its success callback calls slimAdapter, which is assigned right below.
        getQuestionList();
        mRlvQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        slimAdapter = SlimAdapter.create()
                .register(R.layout.item_question, new SlimInjector<QuestionBean>() {
                    @Override
                    public void onInject(final QuestionBean data, IViewInjector injector) {
                        // Each row sets the question title as the SuperTextView's left text and
                        // opens the detail screen for that question's id when tapped.
                        injector.with(R.id.tv_question, new IViewInjector.Action<SuperTextView>() {
                            @Override
                            public void action(SuperTextView view) {
                                view.setLeftString(data.getTitle());
                            }
                        }).clicked(R.id.tv_question, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mContext,QuestionDetailActivity.class);
                                intent.putExtra("id",data.getId());
                                startActivity(intent);
                            }
                        });
                    }
                }).attachTo(mRlvQuestion)
                .updateData(datas).notifyDataSetChanged();
    }

    /**
     * Every callback closes the loading dialog. A non-empty parsed list replaces datas, while an
     * empty one leaves the current rows. A server error shows the server message, and a network
     * failure shows the generic service error string.
     */
    private void getQuestionList(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_SUGGEST_QUESTION_LIST)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    // Dismissing first inside the try closes the dialog even if parsing throws.
                    // The exception is only printed.
                    StyledDialogUtils.getInstance().dismissLoading();
                    List<QuestionBean> sugges = JSONUtils.jsonString2Beans(response, QuestionBean.class);
                    if (sugges != null && sugges.size() > 0) {
                        datas.clear();
                        datas.addAll(sugges);
                        slimAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }
    /**
     * Appends five default-constructed QuestionBean items to datas without notifying the adapter.
     */
    private void setData() {
        for (int i = 0; i < 5; i++) {
            QuestionBean item = new QuestionBean();
            datas.add(item);
        }
    }

    @OnClick({R.id.btn_input_suggest})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input_suggest:
                // The question list stays on the back stack, so it is still there when the
                // feedback screen finishes.
                startActivity(new Intent(this, SuggestActivity.class));
                break;
        }
    }
}

/*
 * Shows one consultation with its reply thread and lets the user post another reply. The launching
 * screen passes the ids and header text as intent extras. initView copies them into fields and
 * onto the header views, then loads the reply list. consult_id selects the thread to load, and it
 * goes with reply_id into every reply sent from this screen; a successful reply reloads the
 * thread.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.QuestDetailBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.QuestDetailAdapter;
import com.ixvera.healthy.ui.pop.EditPop;

import java.io.IOException;

import okhttp3.Call;

public class QuestDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_quest_title)
    TextView tvQuestTitle;
    @BindView(R.id.tv_quest_time)
    TextView tvQuestTime;
    @BindView(R.id.btn_reply)
    Button btnReply;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_quest_mess)
    TextView tvQuestMess;
    /**
     * 0 when the extra is absent.
     */
    private int consult_id;
    /**
     * 0 when the launching item had no reply yet or the extra is absent. It is set only in
     * initView, so every reply posted on this screen carries the same value.
     */
    private int reply_id;

    private QuestDetailAdapter adapter;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        centerTitle.setText("问题详情");
        // The ids must be read before initDate runs, because the list request sends consult_id.
        consult_id = getIntent().getIntExtra("consult_id", 0);
        reply_id = getIntent().getIntExtra("reply_id", 0);
        String cate_name = getIntent().getStringExtra("cate_name");
        String createtime = getIntent().getStringExtra("createtime");
        String problem = getIntent().getStringExtra("problem");
        // The header text comes straight from the extras, so it shows even if the reply-list
        // request fails.
        tvQuestTitle.setText(cate_name);
        tvQuestTime.setText(createtime);
        tvQuestMess.setText(problem);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuestDetailAdapter(R.layout.quest_detail_item_z);
        recyclerView.setAdapter(adapter);
        initDate();
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quest_detail_z;
    }

    @OnClick({R.id.rl_back, R.id.btn_reply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The reply popup returns the typed text, which is posted with this screen's consult
            // id and reply id.
            case R.id.btn_reply:
                // 回复
                new EditPop(this).setOnEditPopListener(content -> {
                    consultReply(consult_id, reply_id, content); // 回复接口
                }).showPopupWindow();
                break;
            default:
                break;
        }
    }

    // 请求接口:问题详情/回复列表
    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        // Requests the replies for consult_id, and the parsed QuestDetailBean data replaces the
        // adapter's list. A server error shows the server's message; a transport failure shows a
        // generic text.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.REPLY_LIST).get()
                .addParam("consult_id", consult_id).build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: =======o===3333====" + data);
                QuestDetailBean bean = JSONUtils.jsonString2Bean(data, QuestDetailBean.class); // 解析成bean
                adapter.setList(bean.getData());
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    // 请求接口:咨询回复
    private void consultReply(int consult_id, int replyId, String content) {
        StyledDialogUtils.getInstance().loading(this);
        // Posts the consult id, reply id and content. Only success triggers a reload, so the
        // thread on screen is the result of the last successful load.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CONSULT_REPLY)
                .addParam("consult_id", consult_id)
                .addParam("reply_id", replyId)
                .addParam("content", content).post().build().enqueue(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: =======o====2222===" + data); // Object类型
                initDate(); // 刷新问题详情
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

}

/*
 * Shows the user's system messages. One POST with the stored token and type 1 fills a
 * RecyclerView, and tapping a row opens MessageDetailActivity with that MessageBean. A result on
 * the first page replaces the list, later pages are appended, and mPage advances only when a page
 * has rows. An empty-state layout appears when the list ends up empty or when a request fails
 * before any page has been applied.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.mess.MessageDetailActivity;
import com.ixvera.healthy.ui.adapter.MyMessageAdapterAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMsgActivity extends BaseActivity {
    /**
     * Next page to apply. It stays at 1 until a non-empty result arrives and decides whether a
     * result replaces mList or extends it.
     */
    private int mPage = 1;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rlv_message)
    RecyclerView mRlvMessage;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    private List<MessageBean> mList = new ArrayList<>();
    /**
     * Snapshot of mList taken before appending, used only to find where the new rows start.
     */
    private List<MessageBean> mListYuan = new ArrayList<>();
    private MyMessageAdapterAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // This is the only call to getData, made with the loading dialog on and not as a refresh.
        getData(true, false);
        mRlvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter = new MyMessageAdapterAdapter(R.layout.item_system_message, mList);

        mRlvMessage.setAdapter(messageAdapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is used directly as an index into mList, the list given to the adapter.
                // MessageBean travels as an Intent extra, so it must be Serializable or
                // Parcelable.
                MessageBean messageBean = mList.get(position);
                Intent intent = new Intent(MyMsgActivity.this, MessageDetailActivity.class);
                intent.putExtra("MessageBean", messageBean);
                startActivity(intent);
            }
        });
    }

    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        // A null stored token is sent as an empty string.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_SYSTEM_LIST_DATA).addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken()).addParam("type", 1).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String s1) {
                try {
                    // The dialog is dismissed before parsing, so it closes even if parsing throws.
                    // Parse errors are printed and reported to the user.
                    setDialogDismiss(isDialogShow, isRefresh, false);
                    List<MessageBean> list = JSONUtils.jsonString2Beans(s, MessageBean.class);
                    // Only a non-empty result is applied. An empty list leaves mList and mPage
                    // unchanged.
                    if (list != null && list.size() > 0) {
                        if (mPage == 1) {
                            mList.clear();
                            mList.addAll(list);
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            mListYuan.clear();
                            mListYuan.addAll(mList);
                            mList.addAll(list);
                            // Example: with 10 rows shown and 8 new ones, mListYuan holds 10 and
                            // mList holds 18, so rows 10 to 17 are reported as inserted.
                            messageAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                        }
                        mPage++;
                    }
                    setDataChange();
                } catch (Exception e) {
                    e.printStackTrace();
                    setDataChange();
                    showToast(getString(R.string.toast_service_error));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On an error or failure the dialog closes and existing rows are kept. The empty
                // state is shown only if no page has been applied yet.
                setDialogDismiss(isDialogShow, isRefresh, true);
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                setDialogDismiss(isDialogShow, isRefresh, true);
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * Closes the loading dialog only if getData opened it. On an error before any page is applied,
     * it reveals the empty-state layout, and it never hides that layout.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefreshOrLoadMore, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isError && mPage == 1) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty-state layout when mList has no rows and hides it otherwise. Only the success
     * path calls this, including after a parse error.
     */
    private void setDataChange() {
        if (mList.size() <= 0) {
            mLlytNoData.setVisibility(View.VISIBLE);
        } else {
            mLlytNoData.setVisibility(View.GONE);
        }
    }

}

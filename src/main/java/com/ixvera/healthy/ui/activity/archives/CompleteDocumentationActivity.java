/*
 * Shows a list of records loaded from the server in a pull-to-refresh list with an empty-state
 * view. initView sets up the RecyclerView and adapter around the shared list, then requests data
 * once. The response callback replaces the list when page is 1 and appends to it otherwise, ending
 * the matching refresh or load-more animation of sml. The no-data layout appears only when the
 * first page comes back empty, or when a first-page request fails with nothing already shown.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CompleteBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CompleteAdapter;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CompleteDocumentationActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Selects the branch in every callback: 1 means a refresh that replaces content, and any other
     * value means a load-more that appends.
     */
    private int page = 1;
    private CompleteAdapter completeAdapter;
    /**
     * Backing list handed to the adapter; it is created in initView before the request so the
     * callbacks can clear it and append to it.
     */
    private ArrayList<CompleteBean.ListBean> list;


    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        completeAdapter = new CompleteAdapter(R.layout.item_complete);
        rcl.setAdapter(completeAdapter);
        // The adapter is given the empty list first so the RecyclerView has data to show before
        // the response arrives.
        completeAdapter.replaceData(list);
        getDate();
    }

    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BLOOD_RECORD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        CompleteBean completeBean = JSONUtils.jsonString2Bean(data, CompleteBean.class);
                        // A null list and an empty list are treated the same, as "no records", by
                        // both branches below.
                        List<CompleteBean.ListBean> list_new = completeBean.getList();
                        if (page == 1) {
                            sml.finishRefresh();
                            if (list_new != null && list_new.size() != 0) {
                                llytNoData.setVisibility(View.GONE);
                                // Clearing before adding keeps a refresh from duplicating rows:
                                // with 5 rows shown and 3 returned, the list ends with 3, not 8.
                                list.clear();
                                list.addAll(list_new);
                                completeAdapter.replaceData(list);
                                completeAdapter.notifyDataSetChanged();

                            } else {
                                completeAdapter.getData().clear();
                                completeAdapter.notifyDataSetChanged();
                                llytNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (list_new != null && list_new.size() > 0) {
                                llytNoData.setVisibility(View.GONE);
                                sml.finishLoadMore();
                                list.addAll(list_new);
                                completeAdapter.replaceData(list);
                                completeAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page marks the footer as having no more data
                                // instead of just closing it, so further load-more gestures stop
                                // there.
                                sml.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.show(e.getMessage());
                        // A failed first page keeps rows from an earlier load on screen and shows
                        // the empty view only when there are none.
                        if (page == 1) {
                            sml.finishRefresh();
                            if (list.isEmpty()) {
                                llytNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            sml.finishLoadMore();
                        }
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_documentation;
    }
}

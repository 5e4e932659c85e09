/*
 * Shows a paged list of comments for one goods item; the item id and a type filter come from the
 * launching intent. getDate posts the goods id, type, current page and a page size of 10. On
 * success it updates the total count and either replaces the list (page 1) or appends to it (later
 * pages). Pull-to-refresh resets page to 1, load-more increments it, and failLoadMore undoes the
 * increment when a later page fails. onResume also reloads from page 1, so the list is fetched
 * again each time the screen returns to the front.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CommentBean;
import com.ixvera.healthy.bean.CommentNewBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CateCommentAdapter;
import com.ixvera.healthy.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsCommentActivity extends BaseActivity {
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNo;
    @BindView(R.id.tv_detail_evaluate_count)
    TextView mEvaluateCountText;
    /**
     * Number of the last requested page, starting at 1; changed by the two listeners, by onResume
     * and by failLoadMore.
     */
    public int page = 1;
    private CateCommentAdapter goodsCommentAdapter;
    private String id;
    /**
     * Comments gathered across pages; the adapter is given this list after each successful
     * non-empty load.
     */
    private ArrayList<CommentBean> list;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // -1 is used when the intent carries no type, and it is sent as the string "-1".
        type = intent.getIntExtra("type", -1);
        list = new ArrayList<>();
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        goodsCommentAdapter = new CateCommentAdapter();
        rcl.setAdapter(goodsCommentAdapter);
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and the page-1 branch of the response then
                // replaces the list.
                page = 1;
                getDate();
                sml.finishRefresh();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getDate asks for the next page; if that fails,
                // failLoadMore steps it back, for example from 3 to 2, so the next pull asks for 3
                // again.
                page++;
                getDate();
                sml.autoLoadMore();
            }
        });
    }

    private void getDate() {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_COMMENT_LIST)
                .addParam("goods_id", id)
                .addParam("page", page)
                .addParam("page_size", 10)
                .addParam("type", type + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        CommentNewBean commentBean = JSONUtils.jsonString2Bean(o, CommentNewBean.class);
                        // A body that cannot be parsed leaves the list and the count unchanged.
                        if (commentBean == null) return;

                        mEvaluateCountText.setText(String.valueOf(commentBean.getTotal()));

                        List<CommentBean> data = commentBean.getData();
                        // Page 1 decides between the empty state and fresh data, while later pages
                        // only append or mark the end.
                        if (page == 1) {
                            sml.finishRefresh();
                            if (data == null || data.size() == 0) {
                                // With no comments on page 1, the adapter is emptied and the
                                // no-data view is shown.
                                goodsCommentAdapter.getData().clear();
                                goodsCommentAdapter.notifyDataSetChanged();
                                llytNo.setVisibility(View.VISIBLE);
                            } else {
                                llytNo.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(data);
                                goodsCommentAdapter.replaceData(list);
                            }
                        } else {
                            // A non-empty later page is appended to the gathered list, and the
                            // whole list is handed to the adapter again.
                            if (data != null && data.size() > 0) {
                                llytNo.setVisibility(View.GONE);
                                sml.finishLoadMore();
                                list.addAll(data);
                                goodsCommentAdapter.replaceData(list);
                            } else {
                                // An empty later page marks the end, and the layout stops offering
                                // load-more.
                                sml.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        failLoadMore();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        failLoadMore();
                    }
                });
    }

    private void failLoadMore() {
        // Only later pages roll back; a failed page 1 keeps page at 1.
        if (page > 1) {
            page--;
            sml.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the request makes each resume reload from the first page and replace
        // whatever was loaded.
        page = 1;
        getDate();
    }

    @OnClick({R.id.img_title_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_bar_back:
                finish();
                break;
        }
    }
}

/*
 * Searches mall goods for a keyword and shows them in a two-column grid with pull-to-refresh and
 * pull-up paging. It starts from the "keyword" extra, and the search box can replace it. keyword
 * and page are shared by the gestures and the request. getData snapshots both, so a reply that no
 * longer matches them is dropped. Page 1 replaces the list and toggles the empty view, later pages
 * append, and a failed request rolls page back.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ShopSearchBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ShopSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Mall goods found for the "keyword" extra (SearchShopActivity); the search box searches again,
 * pull-up loads the next page.
 */
public class ShopSearchResultActivity extends BaseActivity {

    private EditText etSearch;
    private SmartRefreshLayout sml;
    private LinearLayout llytNoData;
    private ShopSearchAdapter adapter;
    /**
     * Current search term; it changes only when a non-blank search is submitted.
     */
    private String keyword;
    /**
     * Page numbers start at 1; refresh and a new search reset the page, and pull-up raises it
     * before requesting.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        sml = findViewById(R.id.sml);
        llytNoData = findViewById(R.id.llyt_no_data);
        RecyclerView rcl = findViewById(R.id.rcl);
        keyword = getIntent().getStringExtra("keyword");
        // The incoming keyword is shown in the box so the user can edit it and search again.
        etSearch.setText(keyword);
        // Only the keyboard's search action triggers a search; other editor actions return false
        // and keep default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // Clearing the box only empties the text; the current results and keyword stay until a new
        // search is made.
        findViewById(R.id.iv_delete).setOnClickListener(v -> etSearch.setText(""));
        findViewById(R.id.tv_searc).setOnClickListener(v -> search());
        rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new ShopSearchAdapter(R.layout.item_shop_list);
        rcl.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The id is appended to an empty string, so the detail screen receives it as a String
            // extra.
            intent.putExtra("goods_id", adapter.getData().get(position).getGoods_id() + "");
            startActivity(intent);
        });
        sml.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        sml.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; stopLoading lowers it again if the request
            // fails.
            page++;
            getData();
        });
        // The first page for the incoming keyword loads immediately.
        getData();
    }

    private void search() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected below.
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(mContext, "搜索内容不能为空");
            return;
        }
        keyword = text;
        // A new keyword always restarts at page 1, so its results replace the old list.
        page = 1;
        SoftInputUtils.hideKeyboard(etSearch);
        getData();
    }

    private void getData() {
        // Snapshot of the request, checked when the reply arrives. For example, a page-2 load is
        // in flight and the user searches again. Page becomes 1, so the page-2 reply has reqPage 2
        // against page 1 and is discarded.
        final int reqPage = page;
        final String reqKeyword = keyword;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_SEARCH)
                .addParam("keywords", keyword)
                .addParam("page", page)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A stale reply only ends the load-more spinner and does not touch the list.
                if (reqPage != page || !TextUtils.equals(reqKeyword, keyword)) {
                    sml.finishLoadMore();
                    return;
                }
                ShopSearchBean bean = JSONUtils.jsonString2Bean(data, ShopSearchBean.class);
                List<ShopSearchBean.DataBean> goods = bean == null ? null : bean.getData();
                // A failed parse and an empty list are treated alike.
                boolean empty = goods == null || goods.isEmpty();
                if (page == 1) {
                    sml.finishRefresh();
                    // The first page replaces all rows, possibly with null, and the empty view is
                    // shown only when nothing came back.
                    adapter.setNewInstance(goods);
                    llytNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                } else if (empty) {
                    // An empty later page means the end was reached, so pull-up is switched to its
                    // no-more-data state.
                    sml.finishLoadMoreWithNoMoreData();
                } else {
                    sml.finishLoadMore();
                    adapter.addData(goods);
                }
            }

            @Override
            public void onError(int code, String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                stopLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    /** A failed page is asked for again on the next pull. */
    private void stopLoading() {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load-more.
        sml.finishRefresh();
        sml.finishLoadMore();
        // Page 1 is never lowered. A failed page 3 drops page back to 2, so the next pull-up asks
        // for 3 again.
        if (page > 1) {
            page--;
        }
    }
}

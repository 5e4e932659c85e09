/*
 * Picks one of three modes from the launch extras: article_id wins over cate_id, and neither means
 * the category list. The same articleId and cateId checks later decide how load() parses a reply.
 * Tapping a category or an article starts a new instance of this same activity through open(),
 * carrying the matching extra. All three modes share load(), which shows the loading dialog and
 * sends a GET. On failure it rolls back the page counter, so a retried load-more asks for the same
 * page again.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ArticleBean;
import com.ixvera.healthy.bean.ArticleDetailListBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ArticleAdapter;
import com.ixvera.healthy.ui.adapter.ArticleDetailAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;

import okhttp3.Call;

/**
 * Health articles. Without extras it lists the article categories; with "cate_id" the articles of
 * that category, 10 a page; with "article_id" one article in full.
 */
public class ArticleActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private SmartRefreshLayout smlLayout;
    private ArticleAdapter cateAdapter;
    private ArticleDetailAdapter articleAdapter;
    /**
     * Zero when the extra is absent; any value above zero selects the category mode, unless
     * articleId is also above zero.
     */
    private int cateId;
    private int articleId;
    /**
     * One-based page of the category list; load-more increments it before requesting.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list_z;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        smlLayout = findViewById(R.id.sml_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh stays off in every mode; load-more is switched on only after a full
        // category page arrives.
        smlLayout.setEnableRefresh(false);
        smlLayout.setEnableLoadMore(false);
        cateId = getIntent().getIntExtra("cate_id", 0);
        articleId = getIntent().getIntExtra("article_id", 0);
        if (articleId > 0) {
            titleBar.tvTitle.setText("文章详情");
            smlLayout.setVisibility(View.GONE);
            findViewById(R.id.sv_article_detail).setVisibility(View.VISIBLE);
            // The detail request passes the article id as "id"; load() parses the reply as a
            // single DataBean.
            load(BaseOkHttpClient.newBuilder().url(NetUrlUtils.ARTICLE_DETAIL).addParam("id", articleId));
        } else if (cateId > 0) {
            titleBar.tvTitle.setText(getIntent().getStringExtra("cate_name"));
            articleAdapter = new ArticleDetailAdapter(R.layout.article_detail_item_z);
            recyclerView.setAdapter(articleAdapter);
            articleAdapter.setOnItemClickListener((adapter, view, position) ->
                    open("article_id", articleAdapter.getData().get(position).getId(), null));
            smlLayout.setOnLoadMoreListener(refreshLayout -> {
                // Incremented before the request; load()'s error paths decrement it back when the
                // fetch fails.
                page++;
                loadArticles();
            });
            loadArticles();
        } else {
            titleBar.tvTitle.setText("健康科普");
            cateAdapter = new ArticleAdapter(R.layout.article_item_z);
            recyclerView.setAdapter(cateAdapter);
            cateAdapter.setOnItemClickListener((adapter, view, position) -> {
                ArticleBean.DataBean bean = cateAdapter.getData().get(position);
                open("cate_id", bean.getId(), bean.getName());
            });
            load(BaseOkHttpClient.newBuilder().url(NetUrlUtils.ARTICLE_CATE));
        }
    }

    /**
     * Starts a fresh ArticleActivity with one id extra; the key chosen decides which mode the new
     * screen enters.
     */
    private void open(String key, int id, String cateName) {
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra(key, id);
        intent.putExtra("cate_name", cateName);
        startActivity(intent);
    }

    /**
     * Requests the current page of the current category, 10 items per page; this 10 must match the
     * full-page check in load().
     */
    private void loadArticles() {
        load(BaseOkHttpClient.newBuilder().url(NetUrlUtils.ARTICLE_LIST)
                .addParam("cate_id", cateId)
                .addParam("page", page)
                .addParam("per_page", 10));
    }

    /**
     * Takes an unbuilt request with its URL and parameters and always sends it as a GET, so
     * callers set only the URL and parameters.
     */
    private void load(BaseOkHttpClient.Builder builder) {
        StyledDialogUtils.getInstance().loading(this);
        builder.get().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (articleId > 0) {
                    showDetail(JSONUtils.jsonString2Bean(o, ArticleDetailListBean.DataBean.class));
                } else if (cateId > 0) {
                    ArticleDetailListBean bean = JSONUtils.jsonString2Bean(o, ArticleDetailListBean.class);
                    // addData appends, so each page follows the earlier ones; nothing in the
                    // category mode replaces the list, because refresh is disabled.
                    articleAdapter.addData(bean.getData());
                    // A page shorter than per_page (10) is the last one.
                    smlLayout.finishLoadMore();
                    smlLayout.setEnableLoadMore(bean.getData().size() >= 10);
                } else {
                    // The category list is replaced whole, not appended.
                    cateAdapter.setList(JSONUtils.jsonString2Bean(o, ArticleBean.class).getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                smlLayout.finishLoadMore();
                // Only a failed load-more, where page is above 1, is undone; a failed first page
                // stays at 1.
                if (cateId > 0 && page > 1) page--;
                showToast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                smlLayout.finishLoadMore();
                if (cateId > 0 && page > 1) page--;
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Fills the detail views from one parsed article; the header image shows the placeholder until
     * Glide has loaded image_url.
     */
    private void showDetail(ArticleDetailListBean.DataBean bean) {
        Glide.with(mContext).load(bean.getImage_url())
                .placeholder(R.mipmap.article_detail_item)
                .into((ImageView) findViewById(R.id.iv_article_detail));
        ((TextView) findViewById(R.id.tv_article_detail_name)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_article_detail_time)).setText(bean.getCreatetime());
        ((TextView) findViewById(R.id.tv_article_detail_mess)).setText(bean.getContent_text());
    }
}

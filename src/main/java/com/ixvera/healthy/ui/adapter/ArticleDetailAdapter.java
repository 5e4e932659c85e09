/*
 * Binds each ArticleDetailListBean.DataBean to a detail row. Glide loads the image URL into a
 * rounded image, showing a placeholder until it loads. Then the title, creation time and content
 * text are filled in.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ArticleDetailListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleDetailAdapter extends BaseQuickAdapter<ArticleDetailListBean.DataBean, BaseViewHolder> {
    public ArticleDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailListBean.DataBean item) {

        RoundedImageView ivMid = helper.getView(R.id.iv_article_detail);

        // The placeholder stays in place if the URL is null or the load fails.
        Glide.with(getContext()).load(item.getImage_url())
                .placeholder(R.mipmap.article_detail_item)
                .into(ivMid);

        helper.setText(R.id.tv_article_detail_name, item.getTitle());
        helper.setText(R.id.tv_article_detail_time, item.getCreatetime());
        helper.setText(R.id.tv_article_detail_mess, item.getContent_text());

    }
}

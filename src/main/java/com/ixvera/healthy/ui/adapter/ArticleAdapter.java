/*
 * Binds each ArticleBean.DataBean to an article row. Glide loads the icon URL into the left image
 * and the image URL into the rounded centre image, each showing a placeholder until it loads. Then
 * the name and description are set as text.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ArticleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean.DataBean, BaseViewHolder> {
    public ArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean.DataBean item) {
        ImageView ivLeft = helper.getView(R.id.iv_article_left);
        RoundedImageView ivMid = helper.getView(R.id.iv_article_cen);

        // Glide cancels any earlier load into the same view, so a recycled row does not show the
        // previous article's picture.
        Glide.with(getContext()).load(item.getIcon_url())
                .placeholder(R.mipmap.article_icon)
                .into(ivLeft);

        Glide.with(getContext()).load(item.getImage_url())
                .placeholder(R.mipmap.article_item_b)
                .into(ivMid);
        helper.setText(R.id.tv_article_title, item.getName());

        helper.setText(R.id.tv_article_mess, item.getDescription());

    }
}

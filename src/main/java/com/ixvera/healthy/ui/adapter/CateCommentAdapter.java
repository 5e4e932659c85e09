/*
 * Renders one goods review per row: reviewer name and avatar, formatted time, text, star rating
 * and an optional image grid.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CommentBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.wight.NineGridTestLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class CateCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CateCommentAdapter() {
        super(R.layout.item_goods_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean dataBean) {
        // The user-info object is read without a null check, so every review must carry one.
        holder.setText(R.id.tv_evaluate_name, dataBean.getUserinfo().getUsername() + "");
        ImageUtils.getPic(CommonUtil.getUrl(dataBean.getUserinfo().getAvatar()), (ImageView) holder.getView(R.id.iv_evaluate_avatar), getContext());

        // The creation time is narrowed to int before being formatted with the detail pattern, so
        // a value beyond the int range would wrap.
        holder.setText(R.id.tv_evaluate_time, DateUtils.getFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, dataBean.getCreatetime().intValue()));
        holder.setText(R.id.tv_evaluate_content, dataBean.getContent() + "");
        ScaleRatingBar ratingBar = holder.getView(R.id.issue_rating_environment);
        // The score's text is parsed as a float, so it must print as a number; a null score would
        // make Float.valueOf throw.
        ratingBar.setRating(Float.valueOf(dataBean.getAppraise_score() + ""));
        // The image container is set gone for a null or empty list and shown otherwise, on every
        // bind, so recycled rows match their own review.
        if (dataBean.getImages() == null || dataBean.getImages().size() == 0) {
            holder.setGone(R.id.rlv_evaluate_image, true);
        } else {
            holder.setGone(R.id.rlv_evaluate_image, false);
            NineGridTestLayout ninegridview = holder.getView(R.id.ninegridview);
            ninegridview.setUrlList(dataBean.getImages());
        }
    }
}

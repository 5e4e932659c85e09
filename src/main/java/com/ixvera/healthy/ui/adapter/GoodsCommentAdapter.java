/*
 * Binds product comments into item_goods_evaluate rows. Each row shows the commenter's name and
 * avatar from the nested user info, a formatted creation time, the comment text, a star rating and
 * an optional nine-image grid. Every field, including the grid's visibility, is set on each bind
 * because rows are recycled.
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

public class GoodsCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {


    public GoodsCommentAdapter() {
        super(R.layout.item_goods_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_evaluate_name, item.getUserinfo().getUsername() + "");

        ImageUtils.getPic(CommonUtil.getUrl(item.getUserinfo().getAvatar()), (ImageView) helper.getView(R.id.iv_evaluate_avatar), getContext());

        // The creation time is narrowed to int before DateUtils formats it with the detail
        // pattern.
        helper.setText(R.id.tv_evaluate_time, DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, item.getCreatetime().intValue()));
        helper.setText(R.id.tv_evaluate_content, item.getContent() + "");

        ScaleRatingBar mRatingBar = helper.getView(R.id.issue_rating_environment);
        // The score is printed to text and parsed back with Float.valueOf, so its text form must
        // be a valid number or the parse throws.
        mRatingBar.setRating(Float.valueOf(item.getAppraise_score() + ""));
        // A null or empty image list hides the grid container. Otherwise the container is shown
        // and the URLs are handed to the nine-grid layout.
        if (item.getImages() == null || item.getImages().size() == 0) {
            helper.setGone(R.id.rlv_evaluate_image, true);
        } else {
            helper.setGone(R.id.rlv_evaluate_image, false);
            NineGridTestLayout ninegridview = helper.getView(R.id.ninegridview);
            ninegridview.setUrlList(item.getImages());

        }
    }
}

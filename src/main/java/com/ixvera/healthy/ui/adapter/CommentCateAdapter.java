/*
 * Shows one ordered food item per row with its name, quantity, total price and image. The comment
 * button's label reflects whether the item has been appraised. The button is a registered child
 * click view, so the hosting screen decides per row what a tap does.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CateOrderDetailsBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommentCateAdapter extends BaseQuickAdapter<CateOrderDetailsBean.OrderInfoBean, BaseViewHolder> {
    public CommentCateAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateOrderDetailsBean.OrderInfoBean item) {
        holder.setText(R.id.tv_name, item.getGoods_name() + "");
        holder.setText(R.id.tv_num, "x" + item.getTotal_num());
        holder.setText(R.id.tv_money, "￥" + item.getTotal_price());
        ImageView iv_head = holder.getView(R.id.iv_head);
        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), iv_head, getContext());

        // Only is_appraise 1 counts as reviewed. Any other value, including 0, shows the prompt to
        // comment.
        if (item.getIs_appraise() == 1) {
            holder.setText(R.id.tv_comment, "已评价");
        } else {
            holder.setText(R.id.tv_comment, "去评价");
        }
    }
}

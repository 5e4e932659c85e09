/*
 * Lists an order's goods for review: each row shows name, total count, total price and image, and
 * its action label reads 已评价 when is_appraise is 1 and 去评价 otherwise. tv_comment is registered as
 * a child click target, so its taps reach the base adapter's child click listener.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopCommentAdapter extends BaseQuickAdapter<ShopOrderDeatilsBean.OrderInfoBean, BaseViewHolder> {

    public ShopCommentAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_comment);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDeatilsBean.OrderInfoBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoods_name() + "");
        helper.setText(R.id.iv_goods_num, item.getTotal_num() + "");
        helper.setText(R.id.tv_shop_money, item.getTotal_price() + "");

        // The image path goes through CommonUtil.getUrl before loading.
        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), ((ImageView) helper.getView(R.id.iv_goods)), getContext());

        // Both branches set the text, so a recycled row never keeps the other label.
        if (item.getIs_appraise() == 1) {
            helper.setText(R.id.tv_comment, "已评价");
        } else {
            helper.setText(R.id.tv_comment, "去评价");
        }

    }

}

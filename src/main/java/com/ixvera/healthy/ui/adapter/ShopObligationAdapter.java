/*
 * Binds one order's goods for display: name, total count, total price and image, with an optional
 * spec line and the tips line always hidden. setShowAttr switches the spec line on or off for rows
 * bound after the call.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopObligationAdapter extends BaseQuickAdapter<ShopOrderDeatilsBean.OrderInfoBean, BaseViewHolder> {

    private boolean showAttr;

    public ShopObligationAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowAttr(boolean showAttr) {
        this.showAttr = showAttr;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDeatilsBean.OrderInfoBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoods_name() + "");
        helper.setText(R.id.iv_goods_num, item.getTotal_num() + "");
        helper.setText(R.id.tv_shop_money, item.getTotal_price() + "");

        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), ((ImageView) helper.getView(R.id.iv_goods)), getContext());

        // The spec shows only when showAttr is on and goods_attr has text; showAttr true with an
        // empty goods_attr still hides it.
        if (showAttr && !TextUtils.isEmpty(item.getGoods_attr())) {
            helper.setVisible(R.id.tv_spec, true);
        } else {
            helper.setGone(R.id.tv_spec, true);
        }
        // Text is set in both cases through Tools.dealNull, so a recycled row carries no old spec.
        helper.setText(R.id.tv_spec, Tools.dealNull(item.getGoods_attr()));
        // The tips line is hidden on every row of this adapter.
        helper.setGone(R.id.tv_tips, true);

    }

}

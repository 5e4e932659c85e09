/*
 * A read-only line for one ordered good: name, quantity as "x N", total price after the currency
 * sign, and the product image, with no click handling.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CateOrderDetailsBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CateOrderDetailsAdapter extends BaseQuickAdapter<CateOrderDetailsBean.OrderInfoBean, BaseViewHolder> {


    public CateOrderDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateOrderDetailsBean.OrderInfoBean dataBean) {
        holder.setText(R.id.tv_name, dataBean.getGoods_name() + "");
        // Shows totals rather than unit values, e.g. total_num 2 and total_price 30 give "x 2" and
        // "￥ 30".
        holder.setText(R.id.tv_num, "x " + dataBean.getTotal_num());
        holder.setText(R.id.tv_money, "￥ " + dataBean.getTotal_price());
        ImageUtils.getPic(CommonUtil.getUrl(dataBean.getImage()), (ImageView) holder.getView(R.id.iv_head             ), getContext());
    }
}

/*
 * Binds cart rows with name, price and count only; the minus and plus icons are child click
 * targets, so count changes are handled by whoever sets the base adapter's child click listener.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShoppingTrolleyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShoppingTrolleyAdapter extends BaseQuickAdapter<ShoppingTrolleyBean.ListCartInfoBean, BaseViewHolder> {


    public ShoppingTrolleyAdapter(int layoutResId) {
        super(layoutResId);
        // Both ids are registered in one call.
        addChildClickViewIds(R.id.iv_minus, R.id.iv_plus);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingTrolleyBean.ListCartInfoBean item) {

        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getGoods_price() + "");
        // The count is appended to "" so a numeric value becomes text.
        helper.setText(R.id.tv_count, item.getGoods_num() + "");

    }

}

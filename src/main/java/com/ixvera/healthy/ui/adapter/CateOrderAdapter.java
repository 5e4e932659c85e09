/*
 * Binds one good inside a canteen's order list. Depending on the edit flag passed down by
 * CanteenOrderAdapter, the row shows either a plus and minus quantity editor or a fixed "x N"
 * count.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CateOrderAdapter extends BaseQuickAdapter<CateOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean, BaseViewHolder> {

    private boolean isGoodsEdit=false;

    public CateOrderAdapter(int layoutResId) {
        super(layoutResId);
        // Registering both buttons lets the parent's child-click listener receive plus and minus
        // taps with the row position.
        addChildClickViewIds(R.id.tv_order_buy_plus);
        addChildClickViewIds(R.id.tv_order_buy_reduce);
    }

    public void setGoodsEdit(boolean goodsEdit) {
        isGoodsEdit = goodsEdit;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean dataBean) {
        // Both alternatives are hidden first and then exactly one is made visible, so a recycled
        // holder never shows the editor and the fixed count together.
        holder.setGone(R.id.ll_goods_edit, true);
        holder.setGone(R.id.tv_num, true);
        if (isGoodsEdit) {
            holder.setVisible(R.id.ll_goods_edit, true);
        } else {
            holder.setVisible(R.id.tv_num, true);
        }
        // The editor's count text holds only the number, which CanteenOrderAdapter parses back
        // when plus or minus is tapped.
        holder.setText(R.id.tv_order_buy_num, dataBean.getGoods_num() + "");
        holder.setText(R.id.tv_name, dataBean.getGoods_name() + "");
        holder.setText(R.id.tv_num, "x " + dataBean.getGoods_num());
        holder.setText(R.id.tv_money, "￥ " + dataBean.getGoods_price());
        ImageUtils.getPic(CommonUtil.getUrl(dataBean.getImage()), (ImageView) holder.getView(R.id.iv_head), getContext());
    }
}

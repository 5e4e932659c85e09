/*
 * Binds goods lines on the order-submission screen and switches each row between an editable
 * quantity block and a read-only block according to isGoodsEdit. The reduce and plus buttons are
 * child click targets whose taps go to the base adapter's child click listener. Text fields pass
 * through Tools.dealNull, and a struck-through line price appears only for goods_type "2".
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopSubmitAdapter extends BaseQuickAdapter<GoodsPlaceOrderBean.GoodsInfoBean, BaseViewHolder> {

    /**
     * Read at bind time, so a change affects visible rows only after they are bound again.
     */
    private boolean isGoodsEdit = false;

    public ShopSubmitAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_order_buy_reduce);
        addChildClickViewIds(R.id.tv_order_buy_plus);
    }

    public void setGoodsEdit(boolean goodsEdit) {
        isGoodsEdit = goodsEdit;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsPlaceOrderBean.GoodsInfoBean item) {
        // Both blocks are hidden first and then exactly one is shown, so a recycled row never
        // shows both.
        holder.setGone(R.id.ll_goods_edit, true);
        holder.setGone(R.id.ll_goods_no_edit, true);
        if (isGoodsEdit) {
            holder.setVisible(R.id.ll_goods_edit, true);
        } else {
            holder.setVisible(R.id.ll_goods_no_edit, true);
        }
        // goods_num fills both the editable count here and the read-only count in iv_goods_num.
        holder.setText(R.id.tv_order_buy_num, Tools.dealNull(item.getGoods_num()));
        holder.setText(R.id.tv_goods_name, Tools.dealNull(item.getGoods_name()));
        holder.setText(R.id.iv_goods_num, Tools.dealNull(item.getGoods_num()));
        holder.setText(R.id.tv_shop_money, Tools.dealNull(item.getGoods_price()));
        holder.setText(R.id.tv_spec, Tools.dealNull(item.getSpec_key_name()));
        holder.setText(R.id.tv_tips, Tools.dealNull(item.getTips()));

        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), ((ImageView) holder.getView(R.id.iv_goods)), getContext());

        TextView textView = (TextView) holder.getView(R.id.tv_line_money);
        // goods_type 为 "2" 时显示划线价
        if ("2".equals(item.getGoods_type())) {
            textView.setVisibility(View.VISIBLE);
            // For type "2" with an empty line price the view stays visible but blank.
            if (!TextUtils.isEmpty(item.getLine_price())) {
                SpanUtils.with(textView).append("￥").append(item.getLine_price()).setStrikethrough().create();
            } else {
                textView.setText("");
            }
        } else {
            textView.setVisibility(View.GONE);
        }

    }

}

/*
 * Binds set-meal goods rows showing name, quantity, price and image. Two flags, set before
 * binding, choose between the edit block and the plain quantity label, and decide whether the plus
 * and minus buttons show. The plus and minus views are registered as child click views, so taps on
 * them reach the base adapter's child click listener.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SetMealOrderBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MealOrderAdapter extends BaseQuickAdapter<SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean, BaseViewHolder> {
    /**
     * Controls whether the plus and minus buttons are shown.
     */
    private boolean isVi = true;
    /**
     * When true, the row shows the ll_goods_edit block; otherwise it shows the "x N" quantity
     * label.
     */
    private boolean isGoodsEdit = false;

    public MealOrderAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_order_buy_plus);
        addChildClickViewIds(R.id.tv_order_buy_reduce);
    }

    /**
     * Neither setter notifies the adapter, so set the flags before the data is bound or refresh
     * the rows afterwards.
     */
    public void setVi(boolean vi) {
        isVi = vi;
    }

    public void setGoodsEdit(boolean goodsEdit) {
        isGoodsEdit = goodsEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean item) {
        // Both views are hidden first and then exactly one is shown, so a recycled row never keeps
        // the state from its previous bind.
        helper.setGone(R.id.ll_goods_edit, true);
        helper.setGone(R.id.tv_num, true);
        if (isGoodsEdit) {
            helper.setVisible(R.id.ll_goods_edit, true);
        } else {
            helper.setVisible(R.id.tv_num, true);
        }
        if (isVi) {
            helper.setVisible(R.id.tv_order_buy_plus, true);
            helper.setVisible(R.id.tv_order_buy_reduce, true);
        } else {
            helper.setVisible(R.id.tv_order_buy_plus, false);
            helper.setVisible(R.id.tv_order_buy_reduce, false);
        }

        helper.setText(R.id.tv_order_buy_num, item.getNum() + "");

        helper.setText(R.id.tv_name, item.getName() + "");
        // For example, a num of 2 shows "x 2".
        helper.setText(R.id.tv_num, "x " + item.getNum());
        helper.setText(R.id.tv_money, item.getPrice() + "");
        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), (ImageView) helper.getView(R.id.iv_head), getContext());
    }
}

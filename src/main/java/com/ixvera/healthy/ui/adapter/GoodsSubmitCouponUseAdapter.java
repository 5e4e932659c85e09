/*
 * Binds discount options from GoodsPlaceOrderBean into the same item_goods_coupon_use rows that
 * GoodsCouponUseAdapter uses, with the same interfaces and flow. A checkbox tap stores the new
 * state in the bean, sets the quantity to 1 when checked, toggles the quantity editor and calls
 * CheckInterface.checkGroup. Minus and plus taps go to addSubNum with 1 or 2. Quantity text and
 * editor visibility are re-read from the bean on each bind. The check listener must be set before
 * any tap reaches these handlers.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.utils.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsSubmitCouponUseAdapter extends BaseQuickAdapter<GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean, BaseViewHolder> {

    /**
     * Target of every checkbox and quantity tap; it is called directly with no null check.
     */
    private CheckInterface checkInterface;
    /**
     * Held for callers through its getter and setter; convert reports quantity taps through
     * CheckInterface.
     */
    private ModifyCountInterface modifyCountInterface;

    public GoodsSubmitCouponUseAdapter() {
        super(R.layout.item_goods_coupon_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean bean) {

        //商品
        CheckBox singleCheckBox = holder.getView(R.id.cb_select);

        LinearLayout ll_goods_edit = holder.getView(R.id.ll_goods_edit);

        singleCheckBox.setChecked(bean.isChecked());


        // Reattached on every bind so the lambda uses this row's current bean and editor rather
        // than those of the row's earlier item.
        singleCheckBox.setOnClickListener(view -> {
            bean.setChecked(((CheckBox) view).isChecked());

            if (((CheckBox) view).isChecked()) {
                ll_goods_edit.setVisibility(View.VISIBLE);
                // The quantity restarts at 1 in the bean each time the box is checked. The
                // displayed number follows only after a rebind.
                bean.setGoods_num(1);
            } else {
                // INVISIBLE keeps the editor's space, so toggling does not resize the row.
                ll_goods_edit.setVisibility(View.INVISIBLE);
            }

            singleCheckBox.setChecked(((CheckBox) view).isChecked());
            checkInterface.checkGroup(holder.getLayoutPosition(), ((CheckBox) view).isChecked());// 暴露组选接口
        });
        //设置监听和赋值


        holder.setText(R.id.tv_money, bean.getDiscount_price() + "");
        holder.setText(R.id.tv_gold, "消耗" + bean.getNeed_icon() + "个健康金币抵扣");

        // Overwrites the plain price text just set with a currency sign and the bold discount
        // price.
        SpanUtils.with((TextView) holder.getView(R.id.tv_money))
                .append("￥")
                .setFontSize(14, true)
                .append(bean.getDiscount_price() + "")
                .setBold()
                .create();


        // Restores the editor's visibility from the bean, since the view may still show a previous
        // item's state.
        if (bean.isChecked()) {
            ll_goods_edit.setVisibility(View.VISIBLE);
        } else {
            ll_goods_edit.setVisibility(View.INVISIBLE);
        }
        TextView tv_order_buy_reduce = holder.getView(R.id.tv_order_buy_reduce);
        TextView tv_order_buy_plus = holder.getView(R.id.tv_order_buy_plus);

        TextView tv_order_buy_num = holder.getView(R.id.tv_order_buy_num);

        // The displayed count always comes from the bean, so the listener's changes to goods_num
        // appear after the row is refreshed.
        tv_order_buy_num.setText(bean.getGoods_num() + "");

        tv_order_buy_reduce.setOnClickListener(v -> {
            // The position is read when tapped, not when bound, so it stays correct after rows
            // move.
            checkInterface.addSubNum(holder.getLayoutPosition(), 1);// 暴露减按钮接口
        });

        tv_order_buy_plus.setOnClickListener(v -> {
            checkInterface.addSubNum(holder.getLayoutPosition(), 2);// 暴露加按钮接口
        });
    }


    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 增加减少按钮状态改变
         * @param groupPosition  组元素位置
         * @param addorsub  添加或减少标识 1：减少 2：添加
         */
        void addSubNum(int groupPosition, int addorsub);
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * 改变商品数量接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, View showCountView, boolean isChecked);

        /**
         * 删除
         *
         * @param groupPosition 组元素位置
         */
        void childDelete(int groupPosition);
    }
}

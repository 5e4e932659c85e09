/*
 * Lists discount options, each with a coin cost, as rows with a checkbox, discount price, coin
 * text and a quantity editor. Ticking a box stores the state in the bean, sets its quantity to 1
 * when checked, shows or hides the editor and reports the row to CheckInterface.checkGroup. Minus
 * and plus taps only report through addSubNum. The number shown is read from the bean at bind
 * time, so a change appears once the row is rebound. setCheckInterface must be called before the
 * user taps, because the handlers call it without a null check.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.utils.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsCouponUseAdapter extends BaseQuickAdapter<CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean, BaseViewHolder> {

    /**
     * Receives checkbox and quantity taps; the click handlers in convert dereference it directly.
     */
    private CheckInterface checkInterface;
    /**
     * Kept and exposed through its getter and setter; convert sends quantity taps through
     * CheckInterface instead.
     */
    private ModifyCountInterface modifyCountInterface;

    public GoodsCouponUseAdapter() {
        super(R.layout.item_goods_coupon_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean bean) {

        //商品
        CheckBox singleCheckBox = holder.getView(R.id.cb_select);

        LinearLayout ll_goods_edit = holder.getView(R.id.ll_goods_edit);

        singleCheckBox.setChecked(bean.isChecked());

        // The handler is reattached on every bind so it captures this row's current bean and
        // editor. getLayoutPosition is read at tap time, so it reports where the row sits now.
        singleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.setChecked(((CheckBox) view).isChecked());
                if (((CheckBox) view).isChecked()) {
                    ll_goods_edit.setVisibility(View.VISIBLE);
                    // Checking resets the bean's quantity to 1, but the number text only changes
                    // when the row is bound again.
                    bean.setGoods_num(1);
                } else {
                    // INVISIBLE rather than GONE keeps the editor's space, so the row layout does
                    // not shift when the box is toggled.
                    ll_goods_edit.setVisibility(View.INVISIBLE);
                }
                singleCheckBox.setChecked(((CheckBox) view).isChecked());
                checkInterface.checkGroup(holder.getLayoutPosition(), ((CheckBox) view).isChecked());// 暴露组选接口
            }
        });
        //设置监听和赋值


        holder.setText(R.id.tv_money, bean.getDiscount_price()+"");
        holder.setText(R.id.tv_gold, "消耗" + bean.getNeed_icon() + "个健康金币抵扣");

        // Replaces the plain price text set just above with a currency sign followed by the bold
        // discount price.
        SpanUtils.with((TextView) holder.getView(R.id.tv_money))
                .append("￥")
                .setFontSize(14, true)
                .append(bean.getDiscount_price() + "")
                .setBold()
                .create();


        // Visibility is taken from the bean on every bind so a recycled row matches its own
        // checked state rather than the previous item's.
        if (bean.isChecked()) {
            ll_goods_edit.setVisibility(View.VISIBLE);
        } else {
            ll_goods_edit.setVisibility(View.INVISIBLE);
        }
        TextView tv_order_buy_reduce = holder.getView(R.id.tv_order_buy_reduce);
        TextView tv_order_buy_plus = holder.getView(R.id.tv_order_buy_plus);

        TextView tv_order_buy_num = holder.getView(R.id.tv_order_buy_num);

        tv_order_buy_num.setText(bean.getGoods_num() + "");

        tv_order_buy_reduce.setOnClickListener(v -> {
            // Only reports the tap with its position; the bean's quantity is not changed here.
            checkInterface.addSubNum(holder.getLayoutPosition(), 1);// 暴露减按钮接口
        });

        tv_order_buy_plus.setOnClickListener(v -> {
            checkInterface.addSubNum(holder.getLayoutPosition(), 2);// 暴露加按钮接口
        });
    }


    /**
     * Returns the listener set through setCheckInterface, or null if none was set.
     */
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

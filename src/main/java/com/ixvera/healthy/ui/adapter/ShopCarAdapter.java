/*
 * Binds shopping-cart items (image, name, spec, count, price and a selection box) and reports
 * checkbox changes out through CheckInterface. The quantity buttons, image, title and spec are
 * registered as child click targets, so their taps go to the base adapter's child click listener
 * rather than to this class. A ModifyCountInterface can be stored and read back, but nothing here
 * calls it.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopCarBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean.ListCartInfoBean, BaseViewHolder> {

    private CheckInterface checkInterface;

    /**
     * The layout is fixed to item_shop_car instead of being chosen by the caller.
     */
    public ShopCarAdapter() {
        super(R.layout.item_shop_car);
        addChildClickViewIds(R.id.tv_order_buy_reduce);
        addChildClickViewIds(R.id.tv_order_buy_plus);
        addChildClickViewIds(R.id.civ_head);
        addChildClickViewIds(R.id.tv_title);
        addChildClickViewIds(R.id.tv_specification);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.ListCartInfoBean item) {
        CheckBox singleCheckBox = (CheckBox) helper.getView(R.id.cb_select);//单选框按钮
        // 圆角图片
        RoundedImageView ivHead = (RoundedImageView) helper.getView(R.id.civ_head);

        Glide.with(getContext())
                .load(item.getImage())
                .into(ivHead);

        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_specification, item.getSpec_key_name());//规格

        helper.setText(R.id.tv_order_buy_num, item.getGoods_num() + "");//数量
        helper.setText(R.id.tv_money, "￥" + item.getGoods_price());//价格


        // Set on every bind because rows are recycled; without it a reused row would keep the
        // previous item's tick.
        singleCheckBox.setChecked(item.isChecked());
        // A new listener per bind captures this row's item, so a tap always updates the item
        // currently shown.
        singleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is stored in the item first, so later rebinds show it, and only then
                // reported.
                item.setChecked(((CheckBox) v).isChecked());
                singleCheckBox.setChecked(((CheckBox) v).isChecked());
                // getLayoutPosition gives the row's position at tap time; setCheckInterface must
                // have been called before the first tap.
                checkInterface.checkGroup(helper.getLayoutPosition(), ((CheckBox) v).isChecked());// 向外暴露接口
            }
        });

    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    private ModifyCountInterface modifyCountInterface;

    /**
     * Callback for selection changes, given the row position and the new checked state.
     */
    public interface CheckInterface {
        /**
         * 商品选中状态改变
         *
         * @param groupPosition 商品位置
         * @param isChecked     该商品是否选中
         */
        void checkGroup(int groupPosition, boolean isChecked);


    }

    /**
     * Callback set for count changes and deletion; the count methods also receive the view showing
     * the number.
     */
    public interface ModifyCountInterface {
        /**
         * 增加商品数量
         *
         * @param showCountView    数量文本框
         * @param isChecked        标记该商品是否选中
         */
        void doIncrease(int childPosition, View showCountView, boolean isChecked);

        /**
         * 减少商品数量
         *
         * @param showCountView    数量文本框
         * @param isChecked        标记该商品是否选中
         */
        void doDecrease(int childPosition, View showCountView, boolean isChecked);

        /**
         * 购物车商品删除
         */
        void childDelete(int childPosition);
    }

}

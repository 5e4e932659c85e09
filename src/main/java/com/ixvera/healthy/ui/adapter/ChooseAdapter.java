/*
 * Fills a table of chosen foods with one row per item: row number, food name, unit price, total
 * quantity and total price, all as plain text.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ChooseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends BaseQuickAdapter<ChooseBean.GoodsInfoBean, BaseViewHolder> {

    private List<ChooseBean.GoodsInfoBean> list;

    public ChooseAdapter(int layoutResId, List<ChooseBean.GoodsInfoBean> data) {
        super(layoutResId, data);
        List<ChooseBean.GoodsInfoBean> goods_info = new ArrayList<>();
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseBean.GoodsInfoBean item) {
        TextView tv_record_index = holder.getView(R.id.tv_record_index);
        TextView tv_record_type = holder.getView(R.id.tv_record_type);
        TextView tv_record_price = holder.getView(R.id.tv_record_price);
        TextView tv_record_weight = holder.getView(R.id.tv_record_weight);
        TextView tv_record_sale = holder.getView(R.id.tv_record_sale);

        // The row number is holder position + 1, so the first row shows 1; it follows the data
        // order, not any id.
        tv_record_index.setText((holder.getPosition() + 1) + "");
        tv_record_type.setText(item.getFoods_name() + "");
        tv_record_price.setText(item.getFoods_price() + "");
        tv_record_weight.setText(item.getTotal_num() + "");
        tv_record_sale.setText(item.getTotal_price() + "");
    }

}

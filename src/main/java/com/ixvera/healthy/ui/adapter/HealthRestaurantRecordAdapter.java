/*
 * Fills a table row for each RecordBean: a 1-based row number, the food name, the price, a
 * quantity or weight, and the total price.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.RecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HealthRestaurantRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    private List<RecordBean> list;

    public HealthRestaurantRecordAdapter(int layoutResId, List<RecordBean> data) {
        super(layoutResId, data);
        list = new ArrayList<>();
        // The field ends up pointing at the same list that was handed to the base adapter; it is
        // used only to number the rows.
        list = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        TextView tv_record_index = helper.getView(R.id.tv_record_index);
        TextView tv_record_type = helper.getView(R.id.tv_record_type);
        TextView tv_record_price = helper.getView(R.id.tv_record_price);
        TextView tv_record_weight = helper.getView(R.id.tv_record_weight);
        TextView tv_record_sale = helper.getView(R.id.tv_record_sale);
        // indexOf returns the first equal element, so equal items share a number, and an item not
        // found shows 0; the item at index 2 shows "3".
        tv_record_index.setText(list.indexOf(item) + 1 + "");
        tv_record_type.setText(item.getFoods_name());
        tv_record_price.setText(item.getFoods_price());
        // total_num is preferred whenever it is non-empty; weight is shown only as the fallback.
        if (!TextUtils.isEmpty(item.getTotal_num())) {
            tv_record_weight.setText(item.getTotal_num());
        } else {
            tv_record_weight.setText(item.getWeight());
        }
        tv_record_sale.setText(item.getTotal_price());
    }
}

/*
 * Lists analysis entries, each as a 1-based index, a food name and an amount text.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DietAnalyzeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DietAnalyzeAdapter extends BaseQuickAdapter<DietAnalyzeBean, BaseViewHolder> {
    /**
     * Same list reference as the base adapter's data, searched to number the rows.
     */
    private List<DietAnalyzeBean> list = new ArrayList<>();
    private int dataType;
    public DietAnalyzeAdapter(int layoutResId, List<DietAnalyzeBean> data, int dataType) {
        super(layoutResId, data);
        this.list = data;
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DietAnalyzeBean item) {
        TextView tv_analyze_index = helper.getView(R.id.tv_analyze_index);
        TextView tv_analyze_type = helper.getView(R.id.tv_analyze_type);
        TextView tv_analyze_amount = helper.getView(R.id.tv_analyze_amount);

        // The index comes from searching the list, so the first entry shows 1. An item not present
        // in it would show 0.
        int index = list.indexOf(item) + 1;
        tv_analyze_index.setText(index +"");

        tv_analyze_type.setText(item.getFoods_name());
        tv_analyze_amount.setText(item.getNum());
    }
}

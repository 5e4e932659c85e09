/*
 * Groups medication records by date: each outer row shows its group's date and fills its nested
 * RecyclerView with that group's records.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.UseMedicalExpandBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UseMedicalExpandAdapter extends BaseQuickAdapter<UseMedicalExpandBean, BaseViewHolder> {
    public UseMedicalExpandAdapter() {
        super(R.layout.item_use_medical_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, UseMedicalExpandBean item) {
        holder.setText(R.id.tv_use_time, item.date);
        RecyclerView rv_use_medical = holder.getView(R.id.rv_use_medical);
        // A new inner adapter is built on every bind, so a recycled row never shows the records of
        // the group it held before.
        UseMedicalListAdapter useMedicalListAdapter = new UseMedicalListAdapter();
        rv_use_medical.setAdapter(useMedicalListAdapter);
        useMedicalListAdapter.setNewInstance(item.list);
    }
}

/*
 * Binds one medication record per row: the drug name, the quantity after the "用药数量：" (medication
 * quantity) label, and the record's m_time value.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.UseMedicalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UseMedicalListAdapter extends BaseQuickAdapter<UseMedicalBean, BaseViewHolder> {
    public UseMedicalListAdapter() {
        super(R.layout.item_medical_record_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, UseMedicalBean item) {
        holder.setText(R.id.tv_medicine_content, item.drug_name)
                .setText(R.id.tv_medicine_num, "用药数量：" + item.nums)
                .setText(R.id.tv_medicine_time, item.m_time);
    }
}

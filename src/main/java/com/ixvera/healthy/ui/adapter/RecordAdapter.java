/*
 * Lists coin log entries: tag and title joined without a separator, the creation time as received,
 * and the tips value in the number field.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DrawRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecordAdapter extends BaseQuickAdapter<DrawRecordBean.CoinLogBean, BaseViewHolder> {


    public RecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DrawRecordBean.CoinLogBean coinLogBean) {
        holder.setText(R.id.tv_name, "" + coinLogBean.getTag() + coinLogBean.getTitle());
        // Unlike the reply adapters, this time is shown as received, with no formatting.
        holder.setText(R.id.tv_time, "" + coinLogBean.getCreatetime());
        holder.setText(R.id.tv_num, "" + coinLogBean.getTips());
    }
}

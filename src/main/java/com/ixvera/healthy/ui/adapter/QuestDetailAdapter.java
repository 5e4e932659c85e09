/*
 * Shows one reply of a question per row: the text, prefixed by who wrote it, and its creation time
 * formatted as yyyy.MM.dd HH:mm through TimeU. This is the same way MyQuestAdapter renders its
 * reply blocks.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.QuestDetailBean;
import com.ixvera.healthy.utils.TimeU;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuestDetailAdapter extends BaseQuickAdapter<QuestDetailBean.DataBean, BaseViewHolder> {

    public QuestDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestDetailBean.DataBean dataBean) {

        // Type 1 is the user's own reply; any other type is labelled as a doctor's reply.
        if (dataBean.getType() == 1) {
            holder.setText(R.id.tv_reply_first, "我回复：" + dataBean.getContent());
        } else {
            holder.setText(R.id.tv_reply_first, "医生回复：" + dataBean.getContent());
        }
        // Createtime must be numeric for Long.parseLong; an empty value clears the time text.
        if (!TextUtils.isEmpty(dataBean.getCreatetime())) {
            holder.setText(R.id.tv_time_first, TimeU.formatData("yyyy.MM.dd HH:mm", Long.parseLong(dataBean.getCreatetime())));
        } else {
            holder.setText(R.id.tv_time_first, "");
        }
    }
}

/*
 * Lists sports entries by name with their minute count followed by 分钟 (minutes); for example, a
 * min of 30 shows 30分钟.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.OverproofBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RulesAdapter extends BaseQuickAdapter<OverproofBean.SportsBean, BaseViewHolder> {

    public RulesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OverproofBean.SportsBean sportsBean) {
        holder.setText(R.id.tv_rules_name, sportsBean.getName());
        holder.setText(R.id.tv_rules_num, sportsBean.getMin() + "分钟");
    }
}

/*
 * Binds each LogisticsBean's name into the tv_name text view.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.LogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LoginsticsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {
    public LoginsticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}

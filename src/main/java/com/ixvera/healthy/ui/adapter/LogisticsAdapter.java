/*
 * Draws the logistics tracking entries as a timeline, each showing its context text and time. The
 * first row uses a different marker and connector line from all the rows below it.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.LogisticsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsListBean.DataBean, BaseViewHolder> {
    public LogisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsListBean.DataBean item) {
        helper.setText(R.id.tv_info, item.getContext());
        // Concatenating with an empty string turns the time into text, whatever type the getter
        // returns.
        helper.setText(R.id.tv_time, item.getTime()+"");
        // Both branches below set these two views again, so these calls have no lasting effect.
        helper.setVisible(R.id.iv_point1,false);
        helper.setVisible(R.id.iv_point2,false);
        // Row 0 shows iv_point2 and view1, while every later row shows iv_point1 and view2, so the
        // newest entry stands out.
        if (helper.getPosition()==0) {
            helper.setVisible(R.id.iv_point1,false);
            helper.setVisible(R.id.iv_point2,true);
            helper.setVisible(R.id.view1,true);
            helper.setVisible(R.id.view2, false);
        } else {
            helper.setVisible(R.id.iv_point1,true);
            helper.setVisible(R.id.iv_point2,false);
            helper.setVisible(R.id.view1, false);
            helper.setVisible(R.id.view2,true);

        }

    }
}

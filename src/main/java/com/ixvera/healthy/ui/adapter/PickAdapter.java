/*
 * Lists entries that each show an address joined from province, city, region and detail, a
 * btime-etime span and a mobile number.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.PickBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PickAdapter extends BaseQuickAdapter<PickBean.DataBean, BaseViewHolder> {
    private int lastClickPosition;


    //单选的方法
    public void singleChoose(int position){
        lastClickPosition = position;
        notifyDataSetChanged();
    }


    public PickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PickBean.DataBean dataBean) {
        // For example, btime 09:00 and etime 18:00 give 09:00-18:00; a null field appears as the
        // text null, because string concatenation renders null that way.
        String time = dataBean.getBtime() + "-" + dataBean.getEtime();
        holder.setText(R.id.tv_site, "" + dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getRegion_name() + dataBean.getDetail());//详细位置
        holder.setText(R.id.tv_time_order, "" + time);//时间
        holder.setText(R.id.tv_phone_number, "" + dataBean.getMobile());//电话
    }
}

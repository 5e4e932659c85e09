/*
 * Lists devices by name with a connection label: isLink 1 shows connected and any other value
 * shows not connected. No child views are registered, so only whole-row clicks reach listeners.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EquipmentAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public EquipmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceBean deviceBean) {
        holder.setText(R.id.tv_name, deviceBean.getName());
        if (deviceBean.getIsLink()==1) {
            holder.setText(R.id.tv_connect, "已连接");
        } else {
            holder.setText(R.id.tv_connect, "未连接");
        }
    }
}

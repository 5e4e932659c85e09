/*
 * Shows each reminder option's name with a check icon: icon_choose_ok when isSele is true and
 * icon_choose_wu otherwise.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.RemindBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RemindBottomAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> {

    public RemindBottomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RemindBean remindBean) {

        holder.setText(R.id.tv_remind_name, remindBean.getName());

        ImageView imageSe = holder.getView(R.id.iv_remind_se);

        // Both branches set an image, so a recycled row does not keep the previous item's icon.
        if (remindBean.isSele()) {
            imageSe.setImageResource(R.mipmap.icon_choose_ok);
        } else {
            imageSe.setImageResource(R.mipmap.icon_choose_wu);
        }
    }
}

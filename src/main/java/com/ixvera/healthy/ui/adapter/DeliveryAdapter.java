/*
 * Shows delivery options as a name with an icon that Glide loads from the item's icon URL.
 */
package com.ixvera.healthy.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DeliveryBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeliveryAdapter extends BaseQuickAdapter<DeliveryBean, BaseViewHolder> {
    public DeliveryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        ImageView image = helper.getView(R.id.iv_item_deliv);
        // The deliv_item placeholder fills the view while the icon loads, so a recycled row does
        // not briefly show the previous option's icon.
        RequestBuilder<Drawable> placeholder = Glide.with(getContext()).load(item.getIcon_url()).placeholder(R.mipmap.deliv_item);
        placeholder.into(image);
    }

}

/*
 * Binds selectable tiles that show a name and an image loaded with Glide from image_url, outlining
 * the selected ones.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SuppleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MovementAdapter extends BaseQuickAdapter<SuppleBean, BaseViewHolder> {
    public MovementAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuppleBean item) {
        RelativeLayout relativeMove = helper.getView(R.id.relative_move);
        ImageView iv_move_run = helper.getView(R.id.iv_move_run);
        TextView tvName = helper.getView(R.id.tv_move_name);
        tvName.setText(item.getName());
        Glide.with(getContext()).load(item.getImage_url()).into(iv_move_run);
        // Selected tiles get the blue rounded outline; unselected ones clear the background so
        // that a recycled tile doesn't keep an old highlight.
        if (item.isSele()) {
            relativeMove.setBackgroundResource(R.drawable.bg_line_blue_radius4);
        } else {
            relativeMove.setBackground(null);
        }
    }
}

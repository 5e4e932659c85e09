/*
 * Shows family members with their name, an admin badge and an avatar loaded by Glide. Rows without
 * member info are reset to an empty name, a hidden badge and the launcher icon, so recycled views
 * do not show another member's data.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.FamilyBean;
import com.ixvera.healthy.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {
    public FamilyAdapter(int layoutResId) {
        super(layoutResId);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        TextView tv_family_tip = helper.getView(R.id.tv_family_tip);
        CircleImageView image_people = helper.getView(R.id.image_people);

        // Without member info, the name, badge and avatar of this row are cleared.
        if (item.getMemberInfo() != null) {
            helper.setText(R.id.tv_family_name, item.getMemberInfo().getUsername());
            // Only is_admin 1 shows the badge, and any other value hides it.
            if (item.getMemberInfo().getIs_admin() == 1) {
                //是否为管理员 1是
                tv_family_tip.setVisibility(View.VISIBLE);
            } else {
                tv_family_tip.setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.tv_family_name, "");
            tv_family_tip.setVisibility(View.GONE);
        }
        if (item.getMemberInfo() != null) {
            // The launcher icon serves as the placeholder while the avatar loads.
            String avatar = item.getMemberInfo().getAvatar();
            //头像
            Glide.with(getContext())
                    .load(avatar)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(image_people);
        } else {
            // Clearing cancels any avatar request still pending for this recycled view, so a late
            // image cannot overwrite the fallback icon set next.
            Glide.with(getContext()).clear(image_people);
            image_people.setImageResource(R.mipmap.ic_launcher);
        }

    }
}

/*
 * A ranking list: each row shows a rank marker, avatar, user name and step count for one entry.
 * The rank comes from the row's position, so the order of the supplied data is the order of the
 * ranking.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.RankBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CharmAdapter extends BaseQuickAdapter<RankBean.SportNetKingBean, BaseViewHolder> {

    public CharmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankBean.SportNetKingBean item) {
        ImageView iv_ranking = holder.getView(R.id.iv_ranking);
        TextView tv_ranking = holder.getView(R.id.tv_ranking);
        CircleImageView circleImageView = holder.getView(R.id.iv_head_charm);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_step_number = holder.getView(R.id.tv_step_number);

        // The shown rank is the holder's position, not a value from the bean.
        int layoutPosition = holder.getPosition();


        // Positions 0–2 get the medal images iv_one, iv_two and iv_three and hide the number.
        // Later rows hide the image and show position + 1, e.g. position 3 shows 4. Every branch
        // sets both views because holders are reused.
        if (layoutPosition == 0) {
            tv_ranking.setVisibility(View.GONE);
            iv_ranking.setVisibility(View.VISIBLE);
            iv_ranking.setImageResource(R.mipmap.iv_one);
        } else if (layoutPosition == 1) {
            tv_ranking.setVisibility(View.GONE);
            iv_ranking.setVisibility(View.VISIBLE);
            iv_ranking.setImageResource(R.mipmap.iv_two);
        } else if (layoutPosition == 2) {
            tv_ranking.setVisibility(View.GONE);
            iv_ranking.setVisibility(View.VISIBLE);
            iv_ranking.setImageResource(R.mipmap.iv_three);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(layoutPosition + 1 + "");
        }
        // The avatar falls back to the default photo when no image loads.
        ImageUtils.getPic(CommonUtil.getUrl(CommonUtil.getUrl(item.getAvatar())), circleImageView, getContext(), R.mipmap.icon_default_photo);
        tv_name.setText(item.getUsername() + "");
        tv_step_number.setText(item.getSteps() + "");

    }
}

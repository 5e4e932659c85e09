/*
 * Binds one body-composition record per list row: a header with time and user name, a grid of
 * numeric readings, and three result labels coloured by status. Each row can be expanded or
 * collapsed. That state lives in the bean's sele flag rather than in the view, so it survives view
 * recycling. Tapping the header flips the flag and redraws the list. Both branches set all three
 * detail rows, the toggle text and its icon explicitly, so a reused holder never keeps another
 * record's expanded state.
 */
package com.ixvera.healthy.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.WeightFatBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BodyFatAdapter extends BaseQuickAdapter<WeightFatBean, BaseViewHolder> {


    public BodyFatAdapter(int resId) {
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeightFatBean bean) {

        RelativeLayout relative_an_up = holder.getView(R.id.relative_an_up);
        //第一排
        LinearLayout linear_first = holder.getView(R.id.linear_first);
        //第二排
        LinearLayout linear_second = holder.getView(R.id.linear_second);
        //第三排
        LinearLayout linear_third = holder.getView(R.id.linear_third);

        TextView tv_an_up = holder.getView(R.id.tv_an_up);
        // Expanded: all three detail rows are shown, and the toggle shows the collapse label with
        // the fat_up icon on its right. The else branch is the exact mirror with the expand label
        // and fat_an, so a row added to one branch must be added to the other.
        if (bean.isSele()) {
            linear_first.setVisibility(View.VISIBLE);
            linear_second.setVisibility(View.VISIBLE);
            linear_third.setVisibility(View.VISIBLE);
            tv_an_up.setText("收起");
            Drawable drawableTop = getContext().getResources().getDrawable(R.mipmap.fat_up);
            //设置右侧图片
            tv_an_up.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);

        } else {
            linear_first.setVisibility(View.GONE);
            linear_second.setVisibility(View.GONE);
            linear_third.setVisibility(View.GONE);
            tv_an_up.setText("展开");
            Drawable drawableTop = getContext().getResources().getDrawable(R.mipmap.fat_an);
            //设置右侧图片
            tv_an_up.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTop, null);

        }
        // The time is shown as the bean returns it, with no formatting here. A missing user-info
        // object gives an empty name instead of stale text from a recycled row.
        holder.setText(R.id.tv_item_time, bean.getCreatetime());
        if (bean.getCheck_user_info() != null) {
            holder.setText(R.id.tv_item_name, bean.getCheck_user_info().getName());
        } else {
            holder.setText(R.id.tv_item_name, "");
        }

        // Readings become text by string concatenation, so they appear exactly as the bean's
        // values print, with no rounding or units added.
        holder.setText(R.id.tv_fat_item_weight, bean.getWeight() + "");
        holder.setText(R.id.tv_fat_item_bmi, bean.getBmi() + "");
        holder.setText(R.id.tv_fat_item_index, bean.getAxunge() + "");
        holder.setText(R.id.tv_fat_item_muscle_rate, bean.getMuscle() + "");
        holder.setText(R.id.tv_fat_item_protein_rate, bean.getProtein() + "");
        holder.setText(R.id.tv_fat_item_basal, bean.getKcal() + "");
        holder.setText(R.id.tv_fat_item_muscle, bean.getMuscle_kg() + "");
        holder.setText(R.id.tv_fat_item_protein, bean.getAxunge_kg() + "");
        holder.setText(R.id.tv_fat_item_moisture, bean.getDegreasing() + "");
        holder.setText(R.id.tv_fat_item_visceral, bean.getVisceral_fat() + "");
        holder.setText(R.id.tv_fat_item_score, bean.getBone() + "");
        holder.setText(R.id.tv_fat_item_age, bean.getBody_age() + "");
        //BMI结果
        TextView tv_fat_item_bmi_res = holder.getView(R.id.tv_fat_item_bmi_res);
        //脂肪结果
        TextView tv_fat_item_index_res = holder.getView(R.id.tv_fat_item_index_res);
        //体重结果
        TextView tv_fat_item_weight_res = holder.getView(R.id.tv_fat_item_weight_res);
        // When a result object is null, that result view's text is cleared and its colour is not
        // written in this bind.
        if (bean.getBmi_result() != null) {
            // Status picks the colour: 1 → color_32C532, 2 → color_597CF0, 3 → color_e30000, and
            // any other value, including 0 or negatives, → color_e50006. For example, status 2
            // paints the BMI result with color_597CF0.
            tv_fat_item_bmi_res.setText(bean.getBmi_result().getResult());
            int status = bean.getBmi_result().getStatus();
            if (status == 1) {
                tv_fat_item_bmi_res.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (status == 2) {
                tv_fat_item_bmi_res.setTextColor(getContext().getResources().getColor(R.color.color_597CF0));
            } else if (status == 3) {
                tv_fat_item_bmi_res.setTextColor(getContext().getResources().getColor(R.color.color_e30000));
            } else {
                tv_fat_item_bmi_res.setTextColor(getContext().getResources().getColor(R.color.color_e50006));
            }

        } else {
            tv_fat_item_bmi_res.setText("");
        }
        // The fat result uses the same status-to-colour mapping as BMI above. The three blocks are
        // separate copies, so a change to the mapping has to be made in each.
        if (bean.getAxunge_result() != null) {
            tv_fat_item_index_res.setText(bean.getAxunge_result().getResult());

            int status = bean.getAxunge_result().getStatus();
            if (status == 1) {
                tv_fat_item_index_res.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (status == 2) {
                tv_fat_item_index_res.setTextColor(getContext().getResources().getColor(R.color.color_597CF0));
            } else if (status == 3) {
                tv_fat_item_index_res.setTextColor(getContext().getResources().getColor(R.color.color_e30000));
            } else {
                tv_fat_item_index_res.setTextColor(getContext().getResources().getColor(R.color.color_e50006));
            }
        } else {
            tv_fat_item_index_res.setText("");
        }
        // The weight result follows the same rule: its text comes from the result object, its
        // colour from the status, and it is cleared when the object is null.
        if (bean.getBmi_weight_result() != null) {
            tv_fat_item_weight_res.setText(bean.getBmi_weight_result().getResult());
            int status = bean.getBmi_weight_result().getStatus();
            if (status == 1) {
                tv_fat_item_weight_res.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (status == 2) {
                tv_fat_item_weight_res.setTextColor(getContext().getResources().getColor(R.color.color_597CF0));
            } else if (status == 3) {
                tv_fat_item_weight_res.setTextColor(getContext().getResources().getColor(R.color.color_e30000));
            } else {
                tv_fat_item_weight_res.setTextColor(getContext().getResources().getColor(R.color.color_e50006));
            }
        } else {
            tv_fat_item_weight_res.setText("");
        }
        // The listener captures this row's bean, so a tap toggles that record's flag.
        // notifyDataSetChanged then rebinds every visible row, which runs convert again and
        // applies the new expanded or collapsed layout.
        relative_an_up.setOnClickListener(v -> {
            bean.setSele(!bean.isSele());
            notifyDataSetChanged();
        });


    }
}

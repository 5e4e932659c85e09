/*
 * Binds one day's step-ranking entry per row: the rank, the step score, the day reformatted for
 * display, a tip, a medal for ranks 1 to 3, and a button that opens HealthGoldActivity. Only the
 * row at adapter position 0 is labelled as today's steps, and every other row as that day's steps,
 * so the labels are right only when today's entry comes first.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.TodayExerciseBean;
import com.ixvera.healthy.ui.activity.HealthGoldActivity;
import com.ixvera.healthy.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 步数排行榜适配器
 */
public class StepRankingAdapter extends BaseQuickAdapter<TodayExerciseBean.SportInfoBean, BaseViewHolder> {

    public StepRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TodayExerciseBean.SportInfoBean sportInfoBean) {
        TextView tv_go = holder.getView(R.id.tv_go);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView iv_medal = holder.getView(R.id.iv_medal);
        holder.setText(R.id.tv_ranking, sportInfoBean.getSite_rank() + "");
        holder.setText(R.id.tv_step_number, sportInfoBean.getSportScore() + "");
        // Stays null if the day is missing or not in yyyy-MM-dd form; the exception is only
        // printed, and the null then goes to Tools.dealNull.
        String time = null;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(sportInfoBean.getDay());
            //格式化日期输出。
            sdf.applyPattern("yyyy年MM月dd日");
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_time, Tools.dealNull(time));
        holder.setText(R.id.tv_exercise, sportInfoBean.getTips() + "");
        if (holder.getPosition() == 0) {
            tv_content.setText("今日步数");
        } else {
            tv_content.setText("当日步数");
        }
        // Every branch sets the medal's visibility because rows are recycled; ranks outside 1 to 3
        // must hide a medal left over from an earlier binding.
        if (sportInfoBean.getSite_rank() == 1) {
            iv_medal.setVisibility(View.VISIBLE);
            iv_medal.setImageResource(R.mipmap.iv_one);
        } else if (sportInfoBean.getSite_rank() == 2) {
            iv_medal.setVisibility(View.VISIBLE);
            iv_medal.setImageResource(R.mipmap.iv_two);
        } else if (sportInfoBean.getSite_rank() == 3) {
            iv_medal.setVisibility(View.VISIBLE);
            iv_medal.setImageResource(R.mipmap.iv_three);
        } else {
            iv_medal.setVisibility(View.GONE);
        }
        // Only is_get equal to 1 shows the button, though its click listener is attached on every
        // bind.
        if (sportInfoBean.getIs_get() == 1) {
            tv_go.setVisibility(View.VISIBLE);
        } else {
            tv_go.setVisibility(View.GONE);
        }
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HealthGoldActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}

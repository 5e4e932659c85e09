/*
 * Shows one health check record per row: the checked person's name, height, age and weight, the
 * reading with its unit, the check time, a time label, and a coloured low, normal or high verdict.
 * The source field, set through setSource, chooses which measurement the rows stand for: 1 is
 * blood sugar in mmol/L, 2 is uric acid in umol/L, and 3 is cholesterol in mmol/L. setSource does
 * not refresh rows that are already bound, so it should be called before the data is shown.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SugarBean;
import com.ixvera.healthy.utils.TimeU;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SugarRecordAdapter extends BaseQuickAdapter<SugarBean.ListBean, BaseViewHolder> {

    public SugarRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Defaults to 0, and for 0 neither the unit nor the verdict label is set.
     */
    private int source;

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    protected void convert(BaseViewHolder holder, SugarBean.ListBean listBean) {
        // When the record has no check_user_info, none of the four person fields is written.
        if (listBean.getCheck_user_info() != null) {
            holder.setText(R.id.tv_name, listBean.getCheck_user_info().getName());
            holder.setText(R.id.tv_cm, listBean.getCheck_user_info().getHeight() + "");
            holder.setText(R.id.tv_age, listBean.getCheck_user_info().getAge() + "");
            holder.setText(R.id.tv_kg, listBean.getCheck_user_info().getWeight());
        }
        TextView tvBloodSugar = holder.getView(R.id.tv_blood_su);
        TextView tvBloodTime = holder.getView(R.id.tv_blood_time);
        TextView tvBloodState = holder.getView(R.id.tv_blood_state);
        TextView tvTime = holder.getView(R.id.tv_time);
        // type_name is appended after the "时间：" prefix; an empty or null name leaves only the
        // prefix.
        if (!TextUtils.isEmpty(listBean.getType_name())) {
            tvTime.setText("时间：" + listBean.getType_name());
        } else {
            tvTime.setText("时间：");
        }
        tvBloodSugar.setText("" + listBean.getCheck_data());
        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", listBean.getCheck_time()));
        // check_result values 1, 2 and 3 mean low, normal and high. Each maps to its own colour
        // resource, and all three sources share the same colours. Any other value writes neither
        // text nor colour.
        int result = listBean.getCheck_result();
        if (source == 1) {
            holder.setText(R.id.tv_blood_unit, "mmol/L");
            if (result == 1) {
                tvBloodState.setText("血糖偏低");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_18D2C6));
            } else if (result == 2) {
                tvBloodState.setText("血糖正常");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (result == 3) {
                tvBloodState.setText("血糖偏高");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_FFA764));
            }
        } else if (source == 2) {
            holder.setText(R.id.tv_blood_unit, "umol/L");
            if (result == 1) {
                tvBloodState.setText("尿酸偏低");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_18D2C6));
            } else if (result == 2) {
                tvBloodState.setText("尿酸正常");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (result == 3) {
                tvBloodState.setText("尿酸偏高");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_FFA764));
            }
        } else if (source == 3) {
            holder.setText(R.id.tv_blood_unit, "mmol/L");
            if (result == 1) {
                tvBloodState.setText("胆固醇偏低");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_18D2C6));
            } else if (result == 2) {
                tvBloodState.setText("胆固醇正常");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_32C532));
            } else if (result == 3) {
                tvBloodState.setText("胆固醇偏高");
                tvBloodState.setTextColor(getContext().getResources().getColor(R.color.color_FFA764));
            }
        }
    }
}

/*
 * Fills a measurement record row with the checked person's name, age, height and weight, heart
 * rate, the two blood pressure values, the result text and the time. Every field is written on
 * each bind, falling back to "--" when missing. A recycled row therefore never shows values left
 * over from another record.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CompleteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CompleteAdapter extends BaseQuickAdapter<CompleteBean.ListBean, BaseViewHolder> {

    public CompleteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteBean.ListBean item) {
        // Text fields are tested with TextUtils.isEmpty, so both null and "" show "--". Age, heart
        // rate and the pressures are tested only for null, so any value they hold, including 0, is
        // shown as is.
        if (!TextUtils.isEmpty(item.getCheck_user_name())) {
            helper.setText(R.id.tv_name, "" + item.getCheck_user_name());
        } else {
            helper.setText(R.id.tv_name, "--");
        }

        if (item.getCheck_user_age() != null) {
            helper.setText(R.id.tv_age, item.getCheck_user_age() + "岁");
        } else {
            helper.setText(R.id.tv_age, "--");
        }

        if (!TextUtils.isEmpty(item.getCheck_user_height())) {
            helper.setText(R.id.tv_cm, "" + item.getCheck_user_height());
        } else {
            helper.setText(R.id.tv_cm, "--");
        }

        if (!TextUtils.isEmpty(item.getCheck_user_weight())) {
            helper.setText(R.id.tv_kg, "" + item.getCheck_user_weight());
        } else {
            helper.setText(R.id.tv_kg, "--");
        }

        if (item.getHeart_rate() != null) {
            helper.setText(R.id.tv_heart_rate, "" + item.getHeart_rate());
        } else {
            helper.setText(R.id.tv_heart_rate, "--");
        }

        // getHight feeds the systolic view and getLow feeds the diastolic view.
        if (item.getHight() != null) {
            helper.setText(R.id.tv_systolic_pressure, "" + item.getHight());
        } else {
            helper.setText(R.id.tv_systolic_pressure, "--");
        }
        if (item.getLow() != null) {
            helper.setText(R.id.tv_diastolic_pressure, "" + item.getLow());
        } else {
            helper.setText(R.id.tv_diastolic_pressure, "--");
        }

        if (!TextUtils.isEmpty(item.getMeasurement_result())) {
            helper.setText(R.id.tv_ortho_arteriotony, "" + item.getMeasurement_result());
        } else {
            helper.setText(R.id.tv_ortho_arteriotony, "--");
        }

        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, "" + item.getTime());
        } else {
            helper.setText(R.id.tv_time, "--");
        }
    }
}

/*
 * Shows one person per row with name, sex, age, weight and height.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.PersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PresonAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {


    public PresonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PersonBean personBean) {

        holder.setText(R.id.tv_name, "" + personBean.getName());
        // Gender 0 shows 男 (male); every other value, not only 1, shows 女 (female).
        if (personBean.getGender()==0) {
            holder.setText(R.id.tv_sex, "男");

        } else  {
            holder.setText(R.id.tv_sex, "女");
        }
        // Prefixing an empty string turns each value into a String before it is set as text.
        holder.setText(R.id.tv_age, "" + personBean.getAge());
        holder.setText(R.id.tv_kg, "" + personBean.getWeight());
        holder.setText(R.id.tv_cm, "" + personBean.getHeight());
    }
}

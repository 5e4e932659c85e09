/*
 * Styles each person entry by its selection flag. Selected entries get white text on the blue59
 * background, and all others get 333333 text on the grayf8 background.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.PersonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DietPopAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {
    public DietPopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        TextView tv_diet_name = helper.getView(R.id.tv_diet_name);
        // Each branch sets both the text colour and the background, so a recycled view never mixes
        // the styles of two states.
        if (item.isSele()) {
            tv_diet_name.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_diet_name.setBackgroundResource(R.drawable.rectange_blue59_board2);
        } else {
            tv_diet_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_diet_name.setBackgroundResource(R.drawable.rectange_grayf8_board2);
        }

    }
}

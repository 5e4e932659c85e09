/*
 * Shows facility entries as a name and an icon. getIcon supplies a drawable resource id that is
 * set directly on the view, with no network load.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.FacilityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FacilityAdapter extends BaseQuickAdapter<FacilityBean, BaseViewHolder> {
    public FacilityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacilityBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_name, "" + item.getName());
        iv_icon.setImageResource(item.getIcon());
    }
}

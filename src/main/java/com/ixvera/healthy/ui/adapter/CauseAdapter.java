/*
 * Lists reason entries as one text line each. The text is the bean's content; a null content shows
 * as the text null because of the string concatenation.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CauseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CauseAdapter extends BaseQuickAdapter<CauseBean, BaseViewHolder> {


    public CauseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CauseBean item) {

        holder.setText(R.id.tv_name, item.getContent() + "");

    }
}

/*
 * Binds AddressManBean items to rows of the given layout, but convert sets no views, so each row
 * shows the layout as inflated.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.bean.AddressManBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddressManAdapter extends BaseQuickAdapter<AddressManBean, BaseViewHolder> {
    public AddressManAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManBean item) {
    }
}

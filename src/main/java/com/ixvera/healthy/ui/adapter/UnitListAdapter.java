/*
 * Binds a plain list of unit names, one string per row, into the fixed item_medicine_unit layout,
 * with no click handling of its own.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UnitListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UnitListAdapter() {
        super(R.layout.item_medicine_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.unit_name, item);
    }
}

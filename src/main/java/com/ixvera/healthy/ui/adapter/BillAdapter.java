/*
 * Binds BillBean entries to rows of a bill list. It sets the title, remarks, creation time and
 * price text. It also shows a currency sign with a minus or plus depending on the status.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.BillBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        TextView tvName = helper.getView(R.id.tv_record_type);
        TextView tvStatus = helper.getView(R.id.tv_add_reduce);
        tvName.setText(item.getTitle());
        helper.setText(R.id.tv_record_type_name, item.getRemarks());
        helper.setText(R.id.tv_record_date, item.getCreatetime());
        helper.setText(R.id.tv_record_price, item.getPrice());


        // Status 0 shows the minus prefix; any other status value shows plus. The price text
        // itself is set separately, from getPrice.
        if (item.getStatus() == 0){
            tvStatus.setText("¥ -");
        }else {
            tvStatus.setText("¥ +");
        }


    }
}

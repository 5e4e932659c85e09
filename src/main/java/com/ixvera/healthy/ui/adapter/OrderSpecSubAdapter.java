/*
 * Draws the options of one specification group and highlights the option at mCheckedPos with the
 * selected state and blue text, while the others get grey text.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderSpecSubAdapter extends BaseQuickAdapter<ShopDetailBean.SpecDataBean.SpecAttrBean.SpecItemsBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first option of each group starts out checked.
     */
    private int mCheckedPos;

    public OrderSpecSubAdapter() {
        super(R.layout.item_order_buy_spec_sub);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopDetailBean.SpecDataBean.SpecAttrBean.SpecItemsBean bean) {
        ConstraintLayout constraintLayout = holder.getView(R.id.csl_spec_sub);
        TextView textView = holder.getView(R.id.tv_spec_sub_name);
        // Compares against the holder's current adapter position, so rebinding after mCheckedPos
        // changes moves the highlight to the new row.
        constraintLayout.setSelected(holder.getAdapterPosition() == mCheckedPos);
        if (holder.getAdapterPosition() == mCheckedPos) {
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_597cf0));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
        holder.setText(R.id.tv_spec_sub_name, bean.getSpec_value());
    }

    /**
     * Only stores the index; the caller must refresh the list for rows to redraw, as
     * OrderSpecAdapter does with notifyDataSetChanged.
     */
    public void setCheckedPos(int checkedPos) {
        mCheckedPos = checkedPos;
    }

    public int getCheckedPos() {
        return mCheckedPos;
    }
}

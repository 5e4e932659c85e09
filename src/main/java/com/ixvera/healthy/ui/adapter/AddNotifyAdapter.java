/*
 * Shows a list of reminder time strings, one row per string, with a label and a delete icon. The
 * first three rows (positions 0, 1 and 2) get fixed morning, midday and evening labels and cannot
 * be deleted. Every later row gets a plain label and a visible delete icon. Tapping that icon
 * passes the row's position to the listener set through setOnClickItemDelete.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AddNotifyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays null until setOnClickItemDelete is called; while it is null, taps on the delete icon
     * do nothing.
     */
    OnClickItemDelete onClickItemDelete;

    public AddNotifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The click handler below uses the position read at this bind, not the position at the
        // moment of the tap.
        int position = helper.getAdapterPosition();

        ImageView ivClose = helper.getView(R.id.iv_notify_close);
        TextView tvTime = helper.getView(R.id.tv_notify_time);
        TextView tvLeft = helper.getView(R.id.tv_notify_left);

        // Positions 3 and up are rows beyond the fixed three; for example, the fourth row
        // (position 3) shows its delete icon.
        if (position > 2) {
            ivClose.setVisibility(View.VISIBLE);
            tvLeft.setText("设置提醒时间");

        } else {
            // INVISIBLE keeps the icon's space in the layout, so labels line up with the deletable
            // rows.
            ivClose.setVisibility(View.INVISIBLE);
            if (position == 0) {
                tvLeft.setText("设置提醒时间(早)");
            } else if (position == 1) {
                tvLeft.setText("设置提醒时间(中)");
            } else if (position == 2) {
                tvLeft.setText("设置提醒时间(晚)");
            }
        }

        tvTime.setText(item);
        ivClose.setOnClickListener(view -> {
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position);
            }
        });
    }


    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemDelete {
        void onClickItemDelete(int position);

    }

    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }
}

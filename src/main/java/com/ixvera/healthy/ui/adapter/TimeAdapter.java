/*
 * Shows delivery time slots with single selection. Position 0 is the "尽快配送" (deliver as soon as
 * possible) entry, and the other rows show the slot's hour and minute as HH:mm. The selected row
 * is held in lastClickPosition and changed through singleChoose, which redraws every row.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.TimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TimeAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    public TimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A full refresh is used because both the newly selected row and the previously selected one
     * must be redrawn.
     */
    public void singleChoose(int position) {
        lastClickPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    private int lastClickPosition;


    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        if (helper.getPosition() == 0) {
            helper.setText(R.id.tv_name, "尽快配送");
        } else {
            // Hours below 10 get a leading zero, and any minute other than 30 shows as 00. For
            // example, hour 9 with minute 30 gives "09:30", and hour 14 with minute 15 gives
            // "14:00".
            if (item.getHour() < 10) {
                if (item.getMinute() == 30) {
                    helper.setText(R.id.tv_name, "0" + item.getHour() + ":30");
                } else {
                    helper.setText(R.id.tv_name, "0" + item.getHour() + ":00");
                }
            } else {
                if (item.getMinute() == 30) {
                    helper.setText(R.id.tv_name, item.getHour() + ":30");
                } else {
                    helper.setText(R.id.tv_name, item.getHour() + ":00");
                }
            }
            if (item.getHour() < 10) {
                if (item.getMinute() == 30) {
                    helper.setText(R.id.tv_name, "0" + item.getHour() + ":30");
                } else {
                    helper.setText(R.id.tv_name, "0" + item.getHour() + ":00");
                }
            } else {
                if (item.getMinute() == 30) {
                    helper.setText(R.id.tv_name, item.getHour() + ":30");
                } else {
                    helper.setText(R.id.tv_name, item.getHour() + ":00");
                }
            }
        }
        LinearLayout llyt = helper.getView(R.id.llyt);
        TextView tv_name = helper.getView(R.id.tv_name);
        if (helper.getPosition() == lastClickPosition) {
            llyt.setSelected(true);
        } else {
            llyt.setSelected(false);
        }
        // The text colour follows the selected state just set on the container.
        if (llyt.isSelected()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.blue_597cf0));
        } else {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
    }
}

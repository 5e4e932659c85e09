/*
 * Lists medication reminders, each with a description, a reminder day count, and either an on/off
 * switch or a plain state label, chosen by is_show. Deletion and switch changes are not handled
 * here. They go to listeners the host registers with setOnClickItemDelete and
 * setOnClickItemSwitch, and if no listener is registered the tap does nothing.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.TankMedicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TankMedicAdapter extends BaseQuickAdapter<TankMedicBean, BaseViewHolder> {

    public TankMedicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TankMedicBean item) {
        // Read once at bind time, so the delete callback reports the position this row had when it
        // was last bound.
        int position = helper.getAdapterPosition();
        Switch switch_notify = helper.getView(R.id.switch_notify);
        ImageView iv_medical_delete = helper.getView(R.id.iv_medical_delete);
        helper.setText(R.id.tv_medical_mess, item.getDesc());
        helper.setText(R.id.tv_medical_day, item.getRemind_day() + "天");
        TextView tv_medical_state = helper.getView(R.id.tv_medical_state);
        if (item.getIs_show() == 0) { //不提醒
            switch_notify.setVisibility(View.GONE);
            tv_medical_state.setVisibility(View.VISIBLE);
        } else { //提醒
            switch_notify.setVisibility(View.VISIBLE);
            tv_medical_state.setVisibility(View.GONE);
            // The old listener is detached before setChecked. Otherwise, restoring the stored
            // status on a recycled row would fire the previous item's listener as if the user had
            // toggled the switch.
            switch_notify.setOnCheckedChangeListener(null);
            if (item.getStatus() == 0) {
                switch_notify.setChecked(false);
                switch_notify.setText("提醒关闭中");
            } else {
                switch_notify.setChecked(true);
                switch_notify.setText("提醒开启中");
            }
        }

        iv_medical_delete.setOnClickListener(view -> {
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position, item);
            }
        });
        // Reports the item id with 1 for on and 0 for off. Despite its method name, this goes to
        // the switch callback.
        switch_notify.setOnCheckedChangeListener((compoundButton, b) -> {
            if (onClickItemSwitch != null) {
                onClickItemSwitch.onClickItemDelete(item.getId(), b ? 1 : 0);
            }
        });
    }

    public interface OnClickItemSwitch {
        void onClickItemDelete(String id, int status);
    }

    public interface OnClickItemDelete {
        void onClickItemDelete(int pos, TankMedicBean tankMedicBean);
    }

    OnClickItemSwitch onClickItemSwitch;
    OnClickItemDelete onClickItemDelete;

    public void setOnClickItemSwitch(OnClickItemSwitch onClickItemSwitch) {
        this.onClickItemSwitch = onClickItemSwitch;
    }

    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }
}

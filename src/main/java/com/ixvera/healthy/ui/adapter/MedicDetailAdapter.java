/*
 * Lists scheduled medication doses with their time and a status label. The state value picks the
 * label text and colour. It also decides which actions are offered: the edit icon appears only for
 * state 0 and the cancel text only for state 3. Taps on either are forwarded with the bound
 * position and item to optional callbacks, which may be set before or after binding.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MedicDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MedicDetailAdapter extends BaseQuickAdapter<MedicDetailBean, BaseViewHolder> {

    OnClickItemDelete onClickItemDelete;
    OnClickItemEdit onClickItemEdit;

    public MedicDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicDetailBean item) {
        // Captured at bind time, so the callbacks receive the position the row had when it was
        // last bound.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_detail_right, item.getTime());
        TextView tv_detail_state = helper.getView(R.id.tv_detail_state);
        TextView tv_detail_cancel = helper.getView(R.id.tv_detail_cancel);
        ImageView iv_detail_edit = helper.getView(R.id.iv_detail_edit);
        // A state outside 0 to 3 leaves the label's text and colour as they were, which on a
        // recycled row means the values from its previous item.
        int state = item.getType();
        if (state == 0) {
            tv_detail_state.setText("未开始");
            tv_detail_state.setTextColor(getContext().getResources().getColor(R.color.blue_597cf0));
        } else if (state == 1) {
            tv_detail_state.setText("已用药");
            tv_detail_state.setTextColor(getContext().getResources().getColor(R.color.gray_CECECE));
        } else if (state == 2) {
            tv_detail_state.setText("已过期");
            tv_detail_state.setTextColor(getContext().getResources().getColor(R.color.red_fe2b2b));
        } else if (state == 3) {
            tv_detail_state.setText("未服用");
            tv_detail_state.setTextColor(getContext().getResources().getColor(R.color.gray_CECECE));
        }
        // Only a dose in state 0 can be edited.
        if (state == 0) {
            iv_detail_edit.setVisibility(View.VISIBLE);
        } else {
            iv_detail_edit.setVisibility(View.GONE);
        }
        // The cancel action is offered only for state 3.
        if (state == 3) {
            tv_detail_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_detail_cancel.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind and check for null at tap time, so a callback set
        // after binding still receives taps.
        tv_detail_cancel.setOnClickListener(v -> {
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position, item);
            }
        });
        iv_detail_edit.setOnClickListener(v -> {
            if (onClickItemEdit != null) {
                onClickItemEdit.onClickItemEdit(position, item);
            }
        });
    }

    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }

    public void setOnClickItemEdit(OnClickItemEdit onClickItemEdit) {
        this.onClickItemEdit = onClickItemEdit;
    }

    public interface OnClickItemDelete {
        void onClickItemDelete(int position, MedicDetailBean item);
    }

    public interface OnClickItemEdit {
        void onClickItemEdit(int position, MedicDetailBean item);
    }


}

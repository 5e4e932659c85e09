/*
 * Binds message rows holding a creation time, content, an unread marker and a delete icon, and
 * forwards delete taps to the listener set through setOnClickItemDelete.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MessListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessListAdapter extends BaseQuickAdapter<MessListBean.DataBean, BaseViewHolder> {

    OnClickItemDelete onClickItemDelete;

    public MessListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessListBean.DataBean item) {

        // The position is captured when the row is bound and is passed to the delete listener
        // later, so it reflects where the row was at bind time.
        int position = helper.getAdapterPosition();

        helper.setText(R.id.tv_list_time, item.getCreate_time());
        helper.setText(R.id.tv_list_mess, item.getContent());

        TextView tv_mess_read = helper.getView(R.id.tv_mess_read);
        // The marker shows only for is_read 0; any other value hides it, and both branches set
        // visibility because rows are recycled.
        if (item.getIs_read() == 0) {
            tv_mess_read.setVisibility(View.VISIBLE);
        } else {
            tv_mess_read.setVisibility(View.GONE);
        }

        ImageView iv_list_delete = helper.getView(R.id.iv_list_delete);
        iv_list_delete.setOnClickListener(v -> {
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position, item);
            }
        });
    }

    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }

    public interface OnClickItemDelete {
        void onClickItemDelete(int pos, MessListBean.DataBean object);
    }
}

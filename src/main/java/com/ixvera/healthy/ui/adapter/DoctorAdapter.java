/*
 * Shows doctor cards with avatar, name, hospital, description, price and a medal icon that appears
 * only when is_medal is 1. Two buttons in each card forward taps to separate callbacks, one for
 * visits and one for details. Each callback receives the row position and the bound item. The
 * callbacks are plain fields set through their setters, and a button does nothing while its
 * callback is unset.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DoctorBean;
import com.ixvera.healthy.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DoctorAdapter extends BaseQuickAdapter<DoctorBean.DataBean, BaseViewHolder> {
    public DoctorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean.DataBean item) {
        // Captured once when the row is bound and passed to both callbacks.
        int adapterPosition = helper.getAdapterPosition();
        CircleImageView iv_doctor_head = helper.getView(R.id.iv_doctor_head);
        ImageView iv_doctor_icon = helper.getView(R.id.iv_doctor_icon);
        TextView tv_doctor_money = helper.getView(R.id.tv_doctor_money);
        helper.setText(R.id.tv_doctor_name, item.getName());
        helper.setText(R.id.tv_doctor_hospital, item.getHospital());
        helper.setText(R.id.tv_doctor_me, item.getDesc());
        tv_doctor_money.setText("¥" + item.getPrice());
        if(item.getIs_medal()==1){
            iv_doctor_icon.setVisibility(View.VISIBLE);
        }else{
            iv_doctor_icon.setVisibility(View.GONE);
        }
        Glide.with(getContext()).load(item.getImage_url()).into(iv_doctor_head);

        TextView tv_doctor_q = helper.getView(R.id.tv_doctor_q);
        TextView tv_doctor_detail = helper.getView(R.id.tv_doctor_detail);
        // The listeners are replaced on every bind, so a recycled view reports the item it now
        // shows rather than the one it showed before.
        tv_doctor_q.setOnClickListener(v -> {
            if (onClickItemVisits != null) {
                onClickItemVisits.OnClickItemVisits(adapterPosition, item);
            }
        });
        tv_doctor_detail.setOnClickListener(v -> {
            if (onClickItemDetail != null) {
                onClickItemDetail.OnClickItemDetail(adapterPosition, item);
            }
        });
    }

    /**
     * Null until setOnClickItemDetail is called. The tap handler checks for null at tap time, so
     * the callback may be set after rows are bound.
     */
    OnClickItemDetail onClickItemDetail;
    public void setOnClickItemDetail(OnClickItemDetail onClickItemDetail) {
        this.onClickItemDetail = onClickItemDetail;
    }
    public interface OnClickItemDetail {
        void OnClickItemDetail(int position, DoctorBean.DataBean item);
    }

    /**
     * Set through setOnClickItemVisits and, like the detail callback, checked for null only when
     * the button is tapped.
     */
    OnClickItemVisits onClickItemVisits;
    public void setOnClickItemVisits(OnClickItemVisits onClickItemVisits) {
        this.onClickItemVisits = onClickItemVisits;
    }
    public interface OnClickItemVisits {
        void OnClickItemVisits(int position, DoctorBean.DataBean item);
    }
}

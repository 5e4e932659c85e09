/*
 * Shows LocalMedia thumbnails in a list whose final position always acts as an "add" button. The
 * base class provides the inflater, getItem, the item count, the activity and the click listener.
 * Taps on the add cell and on each delete icon both go to mOnItemClickListener with the bound
 * position and item. The listener tells them apart by the view it receives.
 */
package com.ixvera.healthy.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.AFinalRecyclerViewAdapter;
import com.ixvera.healthy.base.BaseRecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

public class IssueInfoPictureAdapter extends AFinalRecyclerViewAdapter<LocalMedia> {
    public IssueInfoPictureAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int i) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_issue_picture, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder viewHolder, int pos) {
        SViewHolder holder = (SViewHolder) viewHolder;
        // The position is captured at bind time and passed on to both click handlers.
        holder.setContent(getItem(pos), pos);
    }

    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv_picture)
        RoundedImageView rivPicture;
        @BindView(R.id.iv_delete_location)
        ImageView ivDel;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(LocalMedia mBean, int position) {
            // 最后一项为添加按钮
            if (position == getItemCount() - 1) {
                ivDel.setVisibility(View.GONE);
                Glide.with((Activity) m_Activity).load(R.mipmap.icon_defult_add).into(rivPicture);
                rivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // The view passed here is rivPicture, while delete taps pass ivDel;
                            // that is how the listener tells the two actions apart.
                            mOnItemClickListener.onItemClick(v, position, mBean);
                        }
                    }
                });
            } else {
                ivDel.setVisibility(View.VISIBLE);
                // The displayed source comes from MyApplication.selectPhotoShow, with
                // dishes_default shown as the fallback image.
                ImageUtils.getPic(MyApplication.selectPhotoShow(m_Activity, mBean), rivPicture, m_Activity, R.mipmap.dishes_default);
            }
            // This handler is set on the add cell too, but the delete icon is hidden there.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }
}

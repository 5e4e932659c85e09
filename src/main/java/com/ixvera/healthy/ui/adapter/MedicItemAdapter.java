/*
 * Loads each string item through Glide into the civ_medic view, showing banner_default until the
 * image arrives.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CustomImageView1;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MedicItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MedicItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        CustomImageView1 cvRect = baseViewHolder.getView(R.id.civ_medic);
        // The request is tied to the adapter's context, so Glide manages it with that context's
        // lifecycle.
        Glide.with(getContext()).load(s).placeholder(R.mipmap.banner_default).into(cvRect);
    }


}

/*
 * Binds AuditBean items to rows of the given layout, but convert sets no views, so each row shows
 * the layout as inflated.
 */
package com.ixvera.healthy.ui.adapter;

import com.ixvera.healthy.bean.AuditBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AuditAdapter extends BaseQuickAdapter<AuditBean, BaseViewHolder> {
    public AuditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditBean item) {
    }
}

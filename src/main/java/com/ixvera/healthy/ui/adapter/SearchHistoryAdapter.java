/*
 * Shows past search keywords, one per row, in the tv_key text.
 */
package com.ixvera.healthy.ui.adapter;

import androidx.annotation.NonNull;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SearchHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
        // Only this constructor registers tv_key for child-click callbacks; rows built with the
        // layout-id constructor report no child clicks for it.
        addChildClickViewIds(R.id.tv_key);
    }

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchHistoryBean searchHistoryBean) {
        holder.setText(R.id.tv_key, "" + searchHistoryBean.getKeywords());
    }
}

/*
 * Binds message rows with a title, plain-text content and creation date, showing the top spacer
 * only on the first row.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapterAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private List<MessageBean> list = new ArrayList<>();


    public MyMessageAdapterAdapter(int layoutResId, List<MessageBean> data) {
        super(layoutResId, data);
        // Kept as the same list as the adapter data so indexOf gives the row position; with equal
        // duplicates, the first index wins.
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);

        View viewTop = (View) helper.getView(R.id.view_top);

        if (list.indexOf(item) == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        // The content is HTML: Html.fromHtml turns it into styled text, toString drops the
        // styling, and trim removes surrounding whitespace and line breaks.
        tvContent.setText(Html.fromHtml(item.getContent()).toString().trim());
        tvDate.setText(item.getCreatetime());
    }
}

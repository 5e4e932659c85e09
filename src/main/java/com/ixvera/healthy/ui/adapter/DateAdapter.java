/*
 * Shows a list of text entries in which only the row at lastClickPosition is highlighted with a
 * white background. The other rows use the app_color_f6 shade.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.LinearLayout;

import com.ixvera.healthy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until singleChoose is called.
     */
    private int lastClickPosition;

    public DateAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one applied. A position
     * outside the list leaves no row highlighted.
     */
    public void singleChoose(int position) {
        lastClickPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);

        LinearLayout llyt = helper.getView(R.id.llyt);
        if (helper.getPosition() == lastClickPosition) {
            llyt.setSelected(true);
        } else {
            llyt.setSelected(false);
        }
        // The selected flag is set first and the background is derived from it, so the two always
        // agree for a row.
        if (llyt.isSelected()) {
            llyt.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            llyt.setBackgroundColor(getContext().getResources().getColor(R.color.app_color_f6));
        }
    }
}

/*
 * Binds the four views of the ScienceDietTipActivity layout to its fields by id and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. unbind sets
 * target to null first, so a second call throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ScienceDietTipActivity_ViewBinding implements Unbinder {
    private ScienceDietTipActivity target;

    public ScienceDietTipActivity_ViewBinding(ScienceDietTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScienceDietTipActivity_ViewBinding(ScienceDietTipActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view found is not of the given class,
        // so binding stops at the first mismatch.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
        target.mRlvTip = Utils.findRequiredViewAsType(source, R.id.rlv_tip, "field 'mRlvTip'", RecyclerView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ScienceDietTipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mRlvTip = null;
        target.mTvDate = null;
        target.mTvTitle = null;
    }
}

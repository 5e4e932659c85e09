/*
 * Looks up the four views CollectShopActivity needs by id under a root view and assigns them to
 * its fields, using the activity window's decor view as the root by default. Every lookup is
 * required, so a layout without one of these ids fails at bind time. unbind nulls the fields and
 * the stored target, and no click listeners are involved.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectShopActivity_ViewBinding implements Unbinder {
    private CollectShopActivity target;

    public CollectShopActivity_ViewBinding(CollectShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectShopActivity_ViewBinding(CollectShopActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
        target.llytNo = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectShopActivity target = this.target;
        // target is nulled just below, so this check rejects any second unbind with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcl = null;
        target.sml = null;
        target.llytNo = null;
    }
}

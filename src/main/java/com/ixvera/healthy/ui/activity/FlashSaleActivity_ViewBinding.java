/*
 * Binds the views of a FlashSaleActivity layout into the activity's fields and wires three of them
 * to the activity's click handlers, following the ButterKnife binding pattern. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor does the
 * lookups against any root view, so the layout must already be set before either constructor runs.
 * Each required lookup throws if the id is absent or the view has the wrong type, and the error
 * message names the field. unbind reverses the work: it clears every bound field and detaches the
 * three listeners, and it may run only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlashSaleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private FlashSaleActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove the listeners after the
     * target's fields are cleared.
     */
    private View rlBackView;
    private View relAccountView;
    private View tvAccountsView;

    public FlashSaleActivity_ViewBinding(FlashSaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlashSaleActivity_ViewBinding(final FlashSaleActivity target, View source) {
        this.target = target;

        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // One lookup serves both the field and the click handler, so the description string names
        // both for error messages.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener ignores further clicks until its posted reset runs on the main
        // thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back area calls the no-argument onClick, while the account views pass the
                // clicked view so that one handler can switch on its id.
                target.onClick();
            }
        });
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
        target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // The local variable is reused for each view that needs a listener, and its value is saved
        // in the matching field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rel_account, "field 'relAccount' and method 'onClick'");
        target.relAccount = Utils.castView(view, R.id.rel_account, "field 'relAccount'", RelativeLayout.class);
        relAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_accounts, "field 'tvAccounts' and method 'onClick'");
        target.tvAccounts = Utils.castView(view, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
        tvAccountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relButton = Utils.findRequiredViewAsType(source, R.id.rel_button, "field 'relButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FlashSaleActivity target = this.target;
        // Guards against a second unbind; the target reference is nulled before any field is
        // touched, so the binding counts as cleared from here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.rlBack = null;
        target.rightTitle = null;
        target.centerTitle = null;
        target.tvRightText = null;
        target.ivRight = null;
        target.ivImage = null;
        target.rcl = null;
        target.sml = null;
        target.relTitleBar = null;
        target.ivAccount = null;
        target.tvNumber = null;
        target.relAccount = null;
        target.tvMoney = null;
        target.tvDistribution = null;
        target.tvAccounts = null;
        target.relButton = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listener classes.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        relAccountView.setOnClickListener(null);
        relAccountView = null;
        tvAccountsView.setOnClickListener(null);
        tvAccountsView = null;
    }
}

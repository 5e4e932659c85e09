/*
 * Binds the detail activity's views to its fields and sends their clicks to the activity's single
 * onClick handler, using the ButterKnife runtime helpers. The constructor looks up every view by
 * id under a root view and stores it in a field of the target. For seven clickable views it also
 * installs a debouncing listener and keeps the view in a private field. unbind later uses those
 * references to detach the listeners, then nulls both the target's fields and its own. The binder
 * works once: a second unbind throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;

public class CateDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a null value marks the binding as
     * already released.
     */
    private CateDetailsActivity target;

    /**
     * These seven views are kept only so unbind can remove their click listeners. The minus and
     * plus views have no field on the activity and are reachable only from here.
     */
    private View tvLookAllView;
    private View ivAccountView;
    private View tvAccountsView;
    private View rlBackView;
    private View tvDetailShareView;
    private View ivMinusView;
    private View ivPlusView;

    /**
     * Searches from the window's decor view, so the activity's content layout must already be set
     * before this constructor runs, or every required lookup fails.
     */
    public CateDetailsActivity_ViewBinding(CateDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CateDetailsActivity_ViewBinding(final CateDetailsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent under source or the view has the
        // wrong class. The quoted text only names the field in that error message.
        target.banDetail = Utils.findRequiredViewAsType(source, R.id.ban_detail, "field 'banDetail'", XBanner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tvOnSale'", TextView.class);
        target.tvDetailGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_new_price, "field 'tvDetailGoodsNewPrice'", TextView.class);
        target.tvDetailGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_old_price, "field 'tvDetailGoodsOldPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        View view;
        // Views that have both a field and a click handler are looked up once and then cast. The
        // same View instance therefore fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll' and method 'onClick'");
        target.tvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'tvLookAll'", TextView.class);
        tvLookAllView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding, so a double
        // tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.onClick with the clicked view, so the
                // activity must tell them apart by view id.
                target.onClick(p0);
            }
        });
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_account, "field 'ivAccount' and method 'onClick'");
        target.ivAccount = Utils.castView(view, R.id.iv_account, "field 'ivAccount'", ImageView.class);
        ivAccountView = view;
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
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // This field is bound to the id named tv rather than an id matching the field name, so
        // renaming or reusing that id in the layout changes what this field holds.
        target.tvDetailEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvDetailEvaluateLabel'", TextView.class);
        target.relAccount = Utils.findRequiredViewAsType(source, R.id.rel_account, "field 'relAccount'", RelativeLayout.class);
        // viewTop, llSetNum and rlBottom are bound as plain View with no class check, so any view
        // type with these ids is accepted.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
        target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
        target.llyt1 = Utils.findRequiredViewAsType(source, R.id.llyt1, "field 'llyt1'", LinearLayout.class);
        target.llyt2 = Utils.findRequiredViewAsType(source, R.id.llyt2, "field 'llyt2'", LinearLayout.class);
        target.viewDetailGoodsDetailLabel = Utils.findRequiredViewAsType(source, R.id.view_detail_goods_detail_label, "field 'viewDetailGoodsDetailLabel'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.mEvaluateCountText = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate_count, "field 'mEvaluateCountText'", TextView.class);
        target.llSetNum = Utils.findRequiredView(source, R.id.ll_set_num, "field 'llSetNum'");
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.tvBan = Utils.findRequiredViewAsType(source, R.id.tv_ban, "field 'tvBan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_share, "field 'tvDetailShare' and method 'onClick'");
        target.tvDetailShare = Utils.castView(view, R.id.tv_detail_share, "field 'tvDetailShare'", ImageView.class);
        tvDetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click handler is bound for iv_minus and iv_plus, which is why the error text
        // mentions just the method and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
        ivMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
        ivPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CateDetailsActivity target = this.target;
        // Calling unbind twice reaches this throw, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's reference is cleared before the fields, so the binder no longer holds the
        // activity even while the rest of the cleanup runs.
        this.target = null;

        // Nulling every bound field lets the old view hierarchy be released while the activity
        // object itself still exists.
        target.banDetail = null;
        target.tvTitle = null;
        target.tvOnSale = null;
        target.tvDetailGoodsNewPrice = null;
        target.tvDetailGoodsOldPrice = null;
        target.tvCount = null;
        target.tvLookAll = null;
        target.rcl = null;
        target.ivAccount = null;
        target.tvMoney = null;
        target.tvDistribution = null;
        target.tvAccounts = null;
        target.tvNumber = null;
        target.tvDetailEvaluateLabel = null;
        target.relAccount = null;
        target.viewTop = null;
        target.rlBack = null;
        target.relTitleBar = null;
        target.wvDetail = null;
        target.llyt1 = null;
        target.llyt2 = null;
        target.viewDetailGoodsDetailLabel = null;
        target.tabLayout = null;
        target.scrollview = null;
        target.mEvaluateCountText = null;
        target.llSetNum = null;
        target.rlBottom = null;
        target.tvBan = null;
        target.tvDetailShare = null;

        // The anonymous listeners capture target, so each one is removed to stop the views from
        // keeping the activity reachable. The saved references are then dropped.
        tvLookAllView.setOnClickListener(null);
        tvLookAllView = null;
        ivAccountView.setOnClickListener(null);
        ivAccountView = null;
        tvAccountsView.setOnClickListener(null);
        tvAccountsView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvDetailShareView.setOnClickListener(null);
        tvDetailShareView = null;
        ivMinusView.setOnClickListener(null);
        ivMinusView = null;
        ivPlusView.setOnClickListener(null);
        ivPlusView = null;
    }
}

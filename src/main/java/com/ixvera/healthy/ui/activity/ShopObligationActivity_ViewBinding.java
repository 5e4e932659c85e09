/*
 * Connects ShopObligationActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor finds each id under the source view, casts it to the field's type and
 * stores it on the target. The three clickable views also get a debouncing listener that forwards
 * to target.onClick and are kept here. unbind reverses all of this, clearing fields and listeners,
 * and it can run successfully only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class ShopObligationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null as its already-unbound marker.
     */
    private ShopObligationActivity target;

    /**
     * The click views are held separately so that unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View rlBackView;
    private View tvCancelView;
    private View tvGoToPayView;

    public ShopObligationActivity_ViewBinding(ShopObligationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopObligationActivity_ViewBinding(final ShopObligationActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the field in that error.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        View view;
        // Each clickable view follows the same steps: find it, cast it to the field's type, keep
        // it in the matching field here, and attach a listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        // Cancel and pay use the same pattern as the back button, so all three share the single
        // target.onClick switch.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
        target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
        tvGoToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rest are plain lookups with a type cast; no listener is attached to any of these.
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        target.llytSite = Utils.findRequiredViewAsType(source, R.id.llyt_site, "field 'llytSite'", LinearLayout.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
        target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
        target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopObligationActivity target = this.target;
        // A second call to unbind fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so that even a partly completed unbind still counts
        // as done.
        this.target = null;

        target.viewTop = null;
        target.rlBack = null;
        target.rightTitle = null;
        target.centerTitle = null;
        target.relTitleBar = null;
        target.tvTime = null;
        target.llytTop = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvCity = null;
        target.tvExpressPrice = null;
        target.tvCoupon = null;
        target.tvShopNumber = null;
        target.tvMoney = null;
        target.tvOrderRemark = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.tvCancel = null;
        target.tvGoToPay = null;
        target.rcl = null;
        target.llytSite = null;
        target.tvSite = null;
        target.relSelectSite = null;
        target.tvTimeOrder = null;
        target.tvPhoneNumber = null;
        target.llytSiteMessage = null;
        target.tvGoodsPrice = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners after unbind.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvGoToPayView.setOnClickListener(null);
        tvGoToPayView = null;
    }
}

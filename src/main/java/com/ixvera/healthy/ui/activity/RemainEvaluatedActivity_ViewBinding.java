/*
 * Connects the views of the RemainEvaluatedActivity layout to the activity's fields and sends
 * clicks on three of them to the activity's onClick. The constructor looks up each view by id
 * under a root view and assigns it to the matching target field. For the back bar, the cancel view
 * and the pay view, it also keeps the view in a field and sets a debouncing listener. unbind
 * undoes this once: it clears every field it set, detaches the three listeners and drops the
 * target, and a second call throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class RemainEvaluatedActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
     * unbind is detected.
     */
    private RemainEvaluatedActivity target;

    /**
     * Cancel view, kept so unbind can remove its listener; the next two fields do the same for the
     * back bar and the pay view.
     */
    private View view7f090550;
    private View view7f090421;
    private View view7f0905f6;

    /**
     * Searches from the window's decor view, so every id may sit anywhere in the activity's
     * content. The layout must already be set, or every lookup fails.
     */
    public RemainEvaluatedActivity_ViewBinding(RemainEvaluatedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemainEvaluatedActivity_ViewBinding(final RemainEvaluatedActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws an exception naming the field when the id is absent, so a
        // layout missing any of these ids stops binding at that point.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // Found as a plain View first so the same reference can be cast into the field, stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view7f090421 = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a quick double tap reaches onClick once. All three clickable views call the
        // same target.onClick, which must tell them apart by the id of the view passed in.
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
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
        target.ivGoodsNum = Utils.findRequiredViewAsType(source, R.id.iv_goods_num, "field 'ivGoodsNum'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        // Same three steps as the back bar: cast into the field, keep for unbind, attach a
        // debounced call to onClick.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay view is bound the same way and also reports to onClick.
        view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
        target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
        view7f0905f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        target.llytSite = Utils.findRequiredViewAsType(source, R.id.llyt_site, "field 'llytSite'", LinearLayout.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
        target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
        target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be cleared before the views are released. A
        // null here means unbind already ran, so the call throws instead of clearing twice.
        RemainEvaluatedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbinding, the activity holds no view references; any later use of these fields in
        // the activity sees null.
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
        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvSpec = null;
        target.tvShopMoney = null;
        target.ivGoodsNum = null;
        target.tvGoodsPrice = null;
        target.tvExpressPrice = null;
        target.tvCoupon = null;
        target.tvShopNumber = null;
        target.tvMoney = null;
        target.tvOrderRemark = null;
        target.tvOrderNumber = null;
        target.tvOrderMoney = null;
        target.tvOrderPayType = null;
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

        // The listeners are anonymous classes that capture the activity, so removing them stops
        // the three views from keeping it reachable.
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f090550.setOnClickListener(null);
        view7f090550 = null;
        view7f0905f6.setOnClickListener(null);
        view7f0905f6 = null;
    }
}

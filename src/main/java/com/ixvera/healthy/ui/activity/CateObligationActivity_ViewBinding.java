/*
 * Connects a CateObligationActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the declared field type and stores it on the activity. It also routes
 * clicks from four of those views to the activity's single onClick(View). unbind reverses this by
 * nulling the activity's fields and detaching the four click listeners, so it only works after the
 * constructor has run and may be called once per binding.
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

public class CateObligationActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CateObligationActivity target;

  /**
   * These four fields keep the clickable views apart from the activity's fields, so unbind can
   * still remove their listeners after the activity's references are nulled. The iv_lianxi view
   * has no activity field, so viewIvLianxi is its only reference here.
   */
  private View viewRlBack;

  private View viewTvCancel;

  private View viewTvGoToPay;

  private View viewIvLianxi;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups throw.
   */
  public CateObligationActivity_ViewBinding(CateObligationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateObligationActivity_ViewBinding(final CateObligationActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent from source, and the error message carries
    // the description string naming the field. A layout that drops any of these ids therefore
    // fails at binding time rather than later.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing view reports both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so
    // rapid taps reach onClick once. All four handlers pass the clicked view through, and the
    // activity tells them apart by id.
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
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onClick'");
    target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    viewTvGoToPay = view;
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
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
    target.tvDeliveryCity = Utils.findRequiredViewAsType(source, R.id.tv_delivery_city, "field 'tvDeliveryCity'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    // Only a click listener is attached for this view; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_lianxi, "method 'onClick'");
    viewIvLianxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated unbind throws instead of touching the activity
    // again.
    CateObligationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the layout being released.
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
    target.tvGoodsPrice = null;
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
    target.tvRestaurantName = null;
    target.tvDeliveryCity = null;
    target.tvDeliveryTime = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvGoToPay.setOnClickListener(null);
    viewTvGoToPay = null;
    viewIvLianxi.setOnClickListener(null);
    viewIvLianxi = null;
  }
}

/*
 * Wires CateCanceledActivity's annotated fields and click handler to its layout. The constructor
 * looks up each id under a root view, stores the result in the matching activity field, and routes
 * taps on rl_back, tv_cancel and iv_lianxi to target.onClick. The three clickable views are also
 * kept here so that unbind can remove their listeners. unbind nulls every field the constructor
 * set and may run only once per instance.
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

public class CateCanceledActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CateCanceledActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners; lianxiView is the only
   * reference to iv_lianxi, because the activity has no field for it.
   */
  private View rlBackView;
  private View tvCancelView;
  private View lianxiView;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * window.
   */
  public CateCanceledActivity_ViewBinding(CateCanceledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateCanceledActivity_ViewBinding(final CateCanceledActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error if the id is not found; the description string names
    // the field or method in that error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView checks the view against the declared field type, so a layout change to a different
    // widget class fails here instead of later.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap on rl_back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that have a
    // field but no click handler.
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
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // A debounced tap on tv_cancel reaches onClick and then delOrder, so a double tap sends one
    // delete request.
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
    // This lookup only names the method, because iv_lianxi is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_lianxi, "method 'onClick'");
    lianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CateCanceledActivity target = this.target;
    // A second unbind throws instead of running again, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below after the field is
    // released.
    this.target = null;

    // Clearing each field stops the activity from holding views after unbind; a view used after
    // this point is null.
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
    target.tvCoupon = null;
    target.tvShopNumber = null;
    target.tvMoney = null;
    target.tvOrderRemark = null;
    target.tvOrderNumber = null;
    target.tvOrderMoney = null;
    target.tvOrderPayType = null;
    target.tvOrderTime = null;
    target.tvCancel = null;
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

    // Each anonymous listener captures target, so removing them stops these views from keeping the
    // activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    lianxiView.setOnClickListener(null);
    lianxiView = null;
  }
}

/*
 * Connects WaitReceivingActivity's annotated fields to views in its layout, and wires its three
 * clickable views to the activity's onClick. The one-argument constructor uses the activity's
 * decor view as root; the two-argument one looks up each id under the given root, and Utils fails
 * if a required view is absent or of the wrong type. References to the clickable views are kept so
 * unbind can detach their listeners. unbind clears every field and then those listeners, and it
 * works only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class WaitReceivingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind call is detected.
   */
  private WaitReceivingActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View rlBackView;

  private View tvCancelView;

  private View tvGoToPayView;

  @UiThread
  public WaitReceivingActivity_ViewBinding(WaitReceivingActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitReceivingActivity_ViewBinding(final WaitReceivingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is not found.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners route to the same onClick, which tells them apart by view id.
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
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // Same pattern as the back button: look up, cast, keep the reference, then attach the
    // debounced listener.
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
    target.llytSite = Utils.findRequiredViewAsType(source, R.id.llyt_site, "field 'llytSite'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
  }

  /**
   * Clears target first, so a repeat call fails at the null check instead of touching fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitReceivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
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
    target.tvOrderTime = null;
    target.tvCancel = null;
    target.tvGoToPay = null;
    target.llytSite = null;
    target.tvSite = null;
    target.relSelectSite = null;
    target.tvTimeOrder = null;
    target.tvPhoneNumber = null;
    target.llytSiteMessage = null;
    target.tvOrderMoney = null;
    target.tvOrderPayType = null;
    target.rcl = null;

    // The listeners capture target, so removing them keeps taps from reaching the activity after
    // unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGoToPayView.setOnClickListener(null);
    tvGoToPayView = null;
  }
}

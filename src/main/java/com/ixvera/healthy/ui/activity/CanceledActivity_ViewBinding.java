/*
 * ButterKnife binder for CanceledActivity. The constructor looks up each annotated view by id
 * under a root view and writes it into the activity's fields. It routes clicks on the back area
 * and the cancel text to the activity's single onClick. unbind() then drops every field and both
 * listeners. The constructor must run after the layout is inflated, and unbind() may run only
 * once.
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

public class CanceledActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null marks the bindings as already cleared.
   */
  private CanceledActivity target;

  /**
   * The two clickable views are kept here only so that unbind() can detach their listeners later.
   */
  private View rlBackView;
  private View tvCancelView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this is constructed.
   */
  public CanceledActivity_ViewBinding(CanceledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field if the id is absent or
   * the view has another type. A renamed or retyped layout view therefore fails here, when the
   * screen opens, rather than later.
   */
  public CanceledActivity_ViewBinding(final CanceledActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no cast is done and any view type with this id is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // Looked up as a raw View first because the same object is needed both for the typed field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound click targets call the same onClick, so the activity has to tell them apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
    // The declared class must match the element in the layout; a mismatch throws here rather than
    // at first use.
    target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups have no listeners and only fill fields; their order has no effect on
    // the result.
    target.llytSite = Utils.findRequiredViewAsType(source, R.id.llyt_site, "field 'llytSite'", LinearLayout.class);
    target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivGoodsNum = Utils.findRequiredViewAsType(source, R.id.iv_goods_num, "field 'ivGoodsNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
  }

  /**
   * Clears `target` before anything else, so a second call throws IllegalStateException instead of
   * nulling fields twice.
   */
  @Override
  public void unbind() {
    CanceledActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer refers to any
    // view from this layout.
    target.viewTop = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.relTitleBar = null;
    target.llytTop = null;
    target.relSelectSite = null;
    target.tvCancel = null;
    target.llytSite = null;
    target.llytSiteMessage = null;
    target.tvSite = null;
    target.tvTimeOrder = null;
    target.tvPhoneNumber = null;
    target.rcl = null;
    target.ivGoods = null;
    target.ivGoodsNum = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvOrderMoney = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvCity = null;
    target.tvGoodsPrice = null;
    target.tvExpressPrice = null;
    target.tvCoupon = null;
    target.tvShopNumber = null;
    target.tvShopMoney = null;
    target.tvOrderRemark = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPayType = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity. The
    // view references are then released as well.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

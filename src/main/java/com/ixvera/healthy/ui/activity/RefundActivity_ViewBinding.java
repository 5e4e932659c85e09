/*
 * Wires the views of a RefundActivity to its fields and sends clicks on four of them to the
 * activity's onClick, then undoes all of that on unbind. The constructor looks up every view by id
 * inside a source view, checks its class and stores it on the activity. The four clickable views
 * are also kept in this object so their listeners can be removed later. unbind may run at most
 * once; it clears the activity's fields first and then detaches the listeners.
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

/**
 * Implements Unbinder so the owner can release every bound view through one unbind call.
 */
public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; the constructor sets it and unbind sets it to null, and unbind uses that
   * null as its marker that bindings are already cleared.
   */
  private RefundActivity target;

  /**
   * The clickable views are held here, apart from the activity fields, because unbind nulls those
   * fields before it detaches these listeners.
   */
  private View ivBackView;
  private View ivRefundMessageView;
  private View tvRevocationView;
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * each required lookup fails.
   */
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root explicitly so views can be looked up under any hierarchy; the description
   * strings passed to each lookup only appear in the exception Butter Knife throws when an id is
   * absent or the view has an unexpected class.
   */
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, since the field needs no narrower type.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // A clickable view is found once as a plain View, then cast for the field and reused for the
    // listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after an accepted
    // click, so a fast double tap does not run onClick twice; all four listeners forward the
    // clicked view to the same onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refund_message, "field 'ivRefundMessage' and method 'onClick'");
    target.ivRefundMessage = Utils.castView(view, R.id.iv_refund_message, "field 'ivRefundMessage'", ImageView.class);
    ivRefundMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvRefundCause = Utils.findRequiredViewAsType(source, R.id.tv_refund_cause, "field 'tvRefundCause'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundMessage = Utils.findRequiredViewAsType(source, R.id.tv_refund_message, "field 'tvRefundMessage'", TextView.class);
    // The two RecyclerViews, rcl here and rcl_shop at the end, are only bound; no layout manager
    // or adapter is set in this class.
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_revocation, "field 'tvRevocation' and method 'onClick'");
    target.tvRevocation = Utils.castView(view, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
    tvRevocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relDel = Utils.findRequiredViewAsType(source, R.id.rel_del, "field 'relDel'", RelativeLayout.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'tvRefundAccount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.llytAccomplish = Utils.findRequiredViewAsType(source, R.id.llyt_accomplish, "field 'llytAccomplish'", LinearLayout.class);
    target.tvRefundLogistics = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics, "field 'tvRefundLogistics'", TextView.class);
    target.tvRefundOdd = Utils.findRequiredViewAsType(source, R.id.tv_refund_odd, "field 'tvRefundOdd'", TextView.class);
    target.llytSendBack = Utils.findRequiredViewAsType(source, R.id.llyt_send_back, "field 'llytSendBack'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    // Bound as a LinearLayout; castView fails at bind time if the layout declares this id with
    // another view class.
    target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
    target.llytSite = Utils.findRequiredViewAsType(source, R.id.llyt_site, "field 'llytSite'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.rcl_shop = Utils.findRequiredViewAsType(source, R.id.rcl_shop, "field 'rcl_shop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second call finds target already null and throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the object reads as unbound even if a later step
    // throws.
    this.target = null;

    // Every field the constructor set is reset to null so the activity no longer holds the views
    // once unbound.
    target.viewTop = null;
    target.ivBack = null;
    target.rlBack = null;
    target.relTitleBar = null;
    target.ivRefundMessage = null;
    target.ivHead = null;
    target.tvType = null;
    target.tvMessage = null;
    target.tvRefundCause = null;
    target.tvRefundType = null;
    target.tvRefundMessage = null;
    target.rcl = null;
    target.tvRevocation = null;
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
    target.tvShopNumber = null;
    target.tvMoney = null;
    target.tvOrderRemark = null;
    target.tvOrderNumber = null;
    target.tvOrderMoney = null;
    target.tvOrderPayType = null;
    target.tvOrderTime = null;
    target.tvDelete = null;
    target.relDel = null;
    target.tvRefundMoney = null;
    target.tvRefundAccount = null;
    target.tvRefundTime = null;
    target.llytAccomplish = null;
    target.tvRefundLogistics = null;
    target.tvRefundOdd = null;
    target.llytSendBack = null;
    target.tvSite = null;
    target.relSelectSite = null;
    target.tvTimeOrder = null;
    target.tvPhoneNumber = null;
    target.llytSiteMessage = null;
    target.llytSite = null;
    target.tvCoupon = null;
    target.rcl_shop = null;

    // Removing each listener detaches the anonymous listener from the view, and that listener
    // holds the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefundMessageView.setOnClickListener(null);
    ivRefundMessageView = null;
    tvRevocationView.setOnClickListener(null);
    tvRevocationView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}

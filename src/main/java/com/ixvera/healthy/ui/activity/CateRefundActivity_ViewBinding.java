/*
 * Binds CateRefundActivity's views and click handlers with ButterKnife. The constructor looks up
 * each view by id under the source view, casts it to the field's type and stores it on the
 * activity. The four clickable views (back, refund message, revocation, delete) are also held here
 * and given debouncing listeners that forward to the activity's onClick. unbind nulls each bound
 * field, removes and drops those four listeners, and throws IllegalStateException if it is called
 * a second time.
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

public class CateRefundActivity_ViewBinding implements Unbinder {
  private CateRefundActivity target;

  /**
   * These four references are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View ivRefundMessageView;
  private View tvRevocationView;
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public CateRefundActivity_ViewBinding(CateRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateRefundActivity_ViewBinding(final CateRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // Clickable views are first found as plain Views and then cast, so the same reference is
    // stored on the activity, kept here, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not, for
    // example, start the cancel request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands the clicked view to the activity's onClick, which switches on its id.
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
    target.rcl_shop = Utils.findRequiredViewAsType(source, R.id.rcl_shop, "field 'rcl_shop'", RecyclerView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CateRefundActivity target = this.target;
    // A second call finds target already null and throws instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind is rejected at the check
    // above.
    this.target = null;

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
    target.rcl_shop = null;
    target.tvCoupon = null;

    // Removing the listeners stops these views from calling back into the activity once it has
    // been unbound.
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

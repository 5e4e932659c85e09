/*
 * Binds ShopOrderSubmitActivity's views to its fields by id and routes taps on ten of them to the
 * activity's single onClick. Every clickable view is also kept in a field of this binding so
 * unbind can detach its listener. Lookups are required and typed, so a missing id or a wrong view
 * class fails at bind time. unbind may run once; it nulls the activity's fields and then removes
 * the ten listeners.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class ShopOrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is how a repeated unbind is detected.
   */
  private ShopOrderSubmitActivity target;

  /**
   * These ten fields each keep one clickable view so unbind can clear its listener; they are not
   * exposed to the activity.
   */
  private View amendSiteView;
  private View relCouponView;
  private View relPickView;
  private View tvCancelView;
  private View tvExpressView;
  private View tvPickView;
  private View llytAddSiteView;
  private View relSelectTimeView;
  private View rlBackView;
  private View relSelectSiteView;

  public ShopOrderSubmitActivity_ViewBinding(ShopOrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The views are found under source. The single-argument constructor passes the decor view, so
   * the whole window is searched.
   */
  public ShopOrderSubmitActivity_ViewBinding(final ShopOrderSubmitActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same instance can be
    // stored, cast into the activity's field, and given a listener.
    View view;
    // A plain typed lookup is used for views that only need a field and take no clicks.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.llytSelectSite = Utils.findRequiredViewAsType(source, R.id.llyt_select_site, "field 'llytSelectSite'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The description string names both the field and onClick, so a missing view reports both of
    // its uses.
    view = Utils.findRequiredView(source, R.id.rel_coupon, "field 'relCoupon' and method 'onClick'");
    // castView checks the found view against RelativeLayout and fails if the layout declares
    // another class.
    target.relCoupon = Utils.castView(view, R.id.rel_coupon, "field 'relCoupon'", RelativeLayout.class);
    relCouponView = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous one
    // has been dispatched, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views call the same onClick, so the activity must tell them apart by
        // the clicked view, typically its id.
        target.onClick(p0);
      }
    });
    // The pick-up and express choices (tv_pick, tv_express) are separate clickable views, each
    // delivered to onClick.
    view = Utils.findRequiredView(source, R.id.tv_pick, "field 'tvPick' and method 'onClick'");
    target.tvPick = Utils.castView(view, R.id.tv_pick, "field 'tvPick'", TextView.class);
    tvPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onClick'");
    target.tvExpress = Utils.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    tvExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order item list view is bound as a field only; this binding attaches no listener to it.
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    // The remark input is bound but not listened to here; its text must be read from the field
    // when needed.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytSiteMessage = Utils.findRequiredViewAsType(source, R.id.llyt_site_message, "field 'llytSiteMessage'", LinearLayout.class);
    // The id amend_site fills the field llytAmendSite, so the field and id names differ; search
    // the layout by the id shown here.
    view = Utils.findRequiredView(source, R.id.amend_site, "field 'llytAmendSite' and method 'onClick'");
    target.llytAmendSite = Utils.castView(view, R.id.amend_site, "field 'llytAmendSite'", LinearLayout.class);
    amendSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Both the add-address row and the amend-address row below deliver taps to the same onClick.
    view = Utils.findRequiredView(source, R.id.llyt_add_site, "field 'llytAddSite' and method 'onClick'");
    target.llytAddSite = Utils.castView(view, R.id.llyt_add_site, "field 'llytAddSite'", LinearLayout.class);
    llytAddSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is routed to onClick as well, so going back is handled in the activity and
    // not here.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_select_site, "field 'relSelectSite' and method 'onClick'");
    // Although the field name begins with rel, the cast expects a LinearLayout; the layout must
    // declare that class or binding fails.
    target.relSelectSite = Utils.castView(view, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    relSelectSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pick, "field 'relPick' and method 'onClick'");
    target.relPick = Utils.castView(view, R.id.rel_pick, "field 'relPick'", RelativeLayout.class);
    relPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relAdd is bound without a click handler, unlike most other rel-prefixed rows.
    target.relAdd = Utils.findRequiredViewAsType(source, R.id.rel_add, "field 'relAdd'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Time selection is the last of the ten click routes; its view is kept in relSelectTimeView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rel_select_time, "field 'relSelectTime' and method 'onClick'");
    target.relSelectTime = Utils.castView(view, R.id.rel_select_time, "field 'relSelectTime'", RelativeLayout.class);
    relSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTop is fetched with no cast because the field is a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    ShopOrderSubmitActivity target = this.target;
    // A second unbind finds target already nulled and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first so it no longer holds any bound view after unbinding.
    target.iv = null;
    target.tv = null;
    target.llyt = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.relTitleBar = null;
    target.tvSite = null;
    target.tvPhoneNumber = null;
    target.tvTimeOrder = null;
    target.llytSelectSite = null;
    target.tvCoupon = null;
    target.relCoupon = null;
    target.tvPick = null;
    target.tvExpress = null;
    target.rcl = null;
    target.etRemark = null;
    target.tvGoodsPrice = null;
    target.tvExpressPrice = null;
    target.tvMoney = null;
    target.tvCancel = null;
    target.llytSiteMessage = null;
    target.llytAmendSite = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvCity = null;
    target.llytAddSite = null;
    target.rlBack = null;
    target.relSelectSite = null;
    target.relPick = null;
    target.relAdd = null;
    target.tvTime = null;
    target.relSelectTime = null;
    target.viewTop = null;

    // Each anonymous listener captures the activity, so detaching it stops a kept view from
    // reaching the activity. The held view is then dropped too.
    amendSiteView.setOnClickListener(null);
    amendSiteView = null;
    relCouponView.setOnClickListener(null);
    relCouponView = null;
    relPickView.setOnClickListener(null);
    relPickView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvExpressView.setOnClickListener(null);
    tvExpressView = null;
    tvPickView.setOnClickListener(null);
    tvPickView = null;
    llytAddSiteView.setOnClickListener(null);
    llytAddSiteView = null;
    relSelectTimeView.setOnClickListener(null);
    relSelectTimeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relSelectSiteView.setOnClickListener(null);
    relSelectSiteView = null;
  }
}

/*
 * Connects a CateNotarizeOrderActivity to its layout. The constructor looks up each view by
 * resource id and stores it in the activity's fields. It wires five clickable views (back, site
 * selection, time selection, gold deduction, confirm pay) to the activity's single onClick(View)
 * handler. Those five views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears both the activity's fields and these listeners, and may run
 * only once per binding; a second call throws.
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

public class CateNotarizeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null target marks the binding as already cleared.
   */
  private CateNotarizeOrderActivity target;

  /**
   * These views are kept apart from the activity's fields because unbind nulls those fields first
   * and still needs these references to remove the listeners.
   */
  private View rlBackView;
  private View relSelectSiteView;
  private View llytSelectTimeView;
  private View llytGoldDeductionView;
  private View tvConfirmPayView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's current window; call this only after the content view is set.
   */
  public CateNotarizeOrderActivity_ViewBinding(CateNotarizeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateNotarizeOrderActivity_ViewBinding(final CateNotarizeOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent, so a layout
    // missing any of these views stops binding at that point instead of leaving a null field.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // Clickable views are found as plain View first and cast separately for the typed field; the
    // uncast reference is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first, so a fast double tap calls onClick once. Every clickable view routes to the same
    // onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_select_site, "field 'relSelectSite' and method 'onClick'");
    target.relSelectSite = Utils.castView(view, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    relSelectSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_select_time, "field 'llytSelectTime' and method 'onClick'");
    target.llytSelectTime = Utils.castView(view, R.id.llyt_select_time, "field 'llytSelectTime'", LinearLayout.class);
    llytSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_distribution_type, "field 'tvDistributionType'", TextView.class);
    target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
    target.tvCanteenName = Utils.findRequiredViewAsType(source, R.id.tv_canteen_name, "field 'tvCanteenName'", TextView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.tvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tvDeductionMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_gold_deduction, "field 'llytGoldDeduction' and method 'onClick'");
    target.llytGoldDeduction = Utils.castView(view, R.id.llyt_gold_deduction, "field 'llytGoldDeduction'", LinearLayout.class);
    llytGoldDeductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The confirm-pay button is bound like the layouts above; because of the debouncing listener,
    // a rapid double tap on it reaches onClick only once.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onClick'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CateNotarizeOrderActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.relTitleBar = null;
    target.tvSite = null;
    target.next = null;
    target.relSelectSite = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvTime = null;
    target.llytSelectTime = null;
    target.tvDistributionType = null;
    target.llytTop = null;
    target.tvCanteenName = null;
    target.rcl = null;
    target.tvDeductionMoney = null;
    target.llytGoldDeduction = null;
    target.tvMoney = null;
    target.etRemark = null;
    target.tvPrice = null;
    target.tvConfirmPay = null;

    // Removing each listener releases the anonymous listener that captures the activity, so the
    // views no longer keep the unbound activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relSelectSiteView.setOnClickListener(null);
    relSelectSiteView = null;
    llytSelectTimeView.setOnClickListener(null);
    llytSelectTimeView = null;
    llytGoldDeductionView.setOnClickListener(null);
    llytGoldDeductionView = null;
    tvConfirmPayView.setOnClickListener(null);
    tvConfirmPayView = null;
  }
}

/*
 * Connects SetMealOrderActivity's annotated fields to the views of its layout: the constructor
 * finds each required view, casts it to the field's type and assigns it, and unbind() clears them
 * again. Only the back bar and the confirm-pay text get click listeners. Both forward to the
 * activity's onClick(View), which switches on the view id. Those two views are kept in this
 * binding's own View fields so unbind() can detach the listeners. A binding can be unbound once; a
 * second call throws IllegalStateException.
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

public class SetMealOrderActivity_ViewBinding implements Unbinder {
  private SetMealOrderActivity target;

  /**
   * Holds the back bar view so its listener can still be removed after the activity's field is set
   * to null.
   */
  private View view2131297313;

  private View view2131297632;

  /**
   * Uses the window's decor view as the lookup root, which finds the views only after the layout
   * has been set on the activity.
   */
  public SetMealOrderActivity_ViewBinding(SetMealOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetMealOrderActivity_ViewBinding(final SetMealOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup below throws IllegalStateException naming the field if its id is missing or the
    // view has the wrong type, so the layout must contain all 25 bound views.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297313 = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llytSelectTime = Utils.findRequiredViewAsType(source, R.id.llyt_select_time, "field 'llytSelectTime'", LinearLayout.class);
    target.tvDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_distribution_type, "field 'tvDistributionType'", TextView.class);
    target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tvCanteenName = Utils.findRequiredViewAsType(source, R.id.tv_canteen_name, "field 'tvCanteenName'", TextView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.tvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'tvDeductionMoney'", TextView.class);
    target.llytGoldDeduction = Utils.findRequiredViewAsType(source, R.id.llyt_gold_deduction, "field 'llytGoldDeduction'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // etRemark must resolve to an EditText; pay() reads its text as the optional remark.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onClick'");
    // Confirm-pay taps pass through this debouncing listener first and then through the activity's
    // own isFastClick() check.
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetMealOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later unbind() fails fast instead of
    // running twice.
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
    target.iv = null;
    target.rel = null;
    target.tvCanteenName = null;
    target.rcl = null;
    target.tvDeductionMoney = null;
    target.llytGoldDeduction = null;
    target.tvMoney = null;
    target.etRemark = null;
    target.llyt = null;
    target.tvPrice = null;
    target.tvConfirmPay = null;

    // The anonymous listeners capture the activity, so they are removed from the retained views to
    // drop that reference.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
  }
}

/*
 * Binds ChooseMealActivity's seven view fields by id and routes clicks on the cancel text and pay
 * button to the activity's onClick. The two clickable views are also kept in fields, so unbind can
 * remove their listeners after nulling the activity's fields. unbind throws if it is called a
 * second time.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChooseMealActivity_ViewBinding implements Unbinder {
  private ChooseMealActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's mTvCancel is nulled
   * separately.
   */
  private View tvCancelView;

  private View btnPayView;

  public ChooseMealActivity_ViewBinding(ChooseMealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMealActivity_ViewBinding(final ChooseMealActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    View view;
    // The view is looked up once and cast separately because it serves both as the field value and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not open two dialogs or start PayOnlineActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    // Same pattern as the cancel text: one lookup fills mBtnPay and keeps the view for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlvTop = Utils.findRequiredViewAsType(source, R.id.rlv_top, "field 'mRlvTop'", RecyclerView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseMealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCancel = null;
    target.mLlytNoData = null;
    target.mBtnPay = null;
    target.mRlvTop = null;
    target.mTvWeight = null;
    target.mTvMoney = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

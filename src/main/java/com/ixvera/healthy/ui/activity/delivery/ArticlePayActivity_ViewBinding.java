/*
 * Connects ArticlePayActivity's annotated view fields to its layout and sends clicks on the three
 * payment rows and the pay button to target.onClick. The constructor finds each view by id inside
 * source and casts it to the field's type, failing if one is missing. The four clickable views are
 * also kept here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ArticlePayActivity_ViewBinding implements Unbinder {
  private ArticlePayActivity target;

  private View llytZfbView;
  private View llytWxView;
  private View llytBalanceView;
  private View btnPayView;

  public ArticlePayActivity_ViewBinding(ArticlePayActivity target) {
    // With only the activity given, the window's decor view is searched, which covers the whole
    // layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePayActivity_ViewBinding(final ArticlePayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'ivCheckZfb'", ImageView.class);
    // The view is looked up and cast in two steps because the uncast view is also kept in
    // llytZfbView for unbind.
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'llytZfb' and method 'onClick'");
    target.llytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'llytZfb'", LinearLayout.class);
    llytZfbView = view;
    // The debouncing listener collapses rapid repeated taps into one call, which also keeps a
    // double tap on pay from firing twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'ivCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'llytWx' and method 'onClick'");
    target.llytWx = Utils.castView(view, R.id.llyt_wx, "field 'llytWx'", LinearLayout.class);
    llytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tvBalanceNo'", TextView.class);
    target.ivCheckBalance = Utils.findRequiredViewAsType(source, R.id.iv_check_balance, "field 'ivCheckBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_balance, "field 'llytBalance' and method 'onClick'");
    target.llytBalance = Utils.castView(view, R.id.llyt_balance, "field 'llytBalance'", LinearLayout.class);
    llytBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePayActivity target = this.target;
    // A second unbind throws. target is cleared first, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMoney = null;
    target.tvTips = null;
    target.ivCheckZfb = null;
    target.llytZfb = null;
    target.ivCheckWx = null;
    target.llytWx = null;
    target.tvBalanceNo = null;
    target.ivCheckBalance = null;
    target.llytBalance = null;
    target.btnPay = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    llytZfbView.setOnClickListener(null);
    llytZfbView = null;
    llytWxView.setOnClickListener(null);
    llytWxView = null;
    llytBalanceView.setOnClickListener(null);
    llytBalanceView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

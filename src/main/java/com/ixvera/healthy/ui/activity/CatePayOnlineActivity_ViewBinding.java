/*
 * Binds CatePayOnlineActivity's fields to views found under a root view and sends clicks on the
 * four payment-method rows and the pay button to the activity's onClick. The one-argument
 * constructor searches the window's decor view. The two-argument constructor takes any root view.
 * Constructing this object is what fills the fields, and unbind reverses both steps, once per
 * instance. The bound* fields keep the clickable views so their listeners can still be detached
 * after the activity's own fields have been nulled.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CatePayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private CatePayOnlineActivity target;

  /**
   * Kept apart from target.mLlytZfb because unbind nulls the activity's fields before it detaches
   * listeners.
   */
  private View boundLlytZfbView;

  private View boundLlytWxView;

  private View boundLlytBalanceView;

  private View boundLlytFoodView;

  private View boundBtnPayView;

  public CatePayOnlineActivity_ViewBinding(CatePayOnlineActivity target) {
    // Searching the decor view only works after the activity has set its content view; if any
    // required id is absent, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CatePayOnlineActivity_ViewBinding(final CatePayOnlineActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the target field, remembered for
    // unbind, then given a listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mImageShopAvatar = Utils.findRequiredViewAsType(source, R.id.image_shop_avatar, "field 'mImageShopAvatar'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    // Looked up untyped first so the same View can be cast into mLlytZfb and also kept in
    // boundLlytZfbView.
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    boundLlytZfbView = view;
    // Every listener here forwards to the same target.onClick, which must tell the sources apart
    // by the clicked view. The debouncing base drops a click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    boundLlytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'mTvBalanceNo'", TextView.class);
    target.mIvCheckBalance = Utils.findRequiredViewAsType(source, R.id.iv_check_balance, "field 'mIvCheckBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_balance, "field 'mLlytBalance' and method 'onClick'");
    target.mLlytBalance = Utils.castView(view, R.id.llyt_balance, "field 'mLlytBalance'", LinearLayout.class);
    boundLlytBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFoodNo = Utils.findRequiredViewAsType(source, R.id.tv_food_no, "field 'mTvFoodNo'", TextView.class);
    target.mIvCheckFood = Utils.findRequiredViewAsType(source, R.id.iv_check_food, "field 'mIvCheckFood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_food, "field 'mLlytFood' and method 'onClick'");
    target.mLlytFood = Utils.castView(view, R.id.llyt_food, "field 'mLlytFood'", LinearLayout.class);
    boundLlytFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button is wired the same way as the rows, so it shares the one onClick handler.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    boundBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'tvNeedPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The divider lines are bound as plain View, with no type check or listener.
    target.viewLineZfb = Utils.findRequiredView(source, R.id.view_line_zfb, "field 'viewLineZfb'");
    target.viewLineWx = Utils.findRequiredView(source, R.id.view_line_wx, "field 'viewLineWx'");
    target.viewLineYue = Utils.findRequiredView(source, R.id.view_line_yue, "field 'viewLineYue'");
    target.viewLineFood = Utils.findRequiredView(source, R.id.view_line_food, "field 'viewLineFood'");
  }

  @Override
  public void unbind() {
    CatePayOnlineActivity target = this.target;
    // A second unbind on the same instance fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above catches every later call.
    this.target = null;

    target.mTitleBar = null;
    target.mTvMoney = null;
    target.mImageShopAvatar = null;
    target.mTvShopName = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;
    target.mTvBalanceNo = null;
    target.mIvCheckBalance = null;
    target.mLlytBalance = null;
    target.mTvFoodNo = null;
    target.mIvCheckFood = null;
    target.mLlytFood = null;
    target.mBtnPay = null;
    target.tvNeedPrice = null;
    target.tvRemark = null;
    target.tvTips = null;
    target.viewLineZfb = null;
    target.viewLineWx = null;
    target.viewLineYue = null;
    target.viewLineFood = null;

    // Listeners are removed through the stored views, because the activity fields are already null
    // at this point.
    boundLlytZfbView.setOnClickListener(null);
    boundLlytZfbView = null;
    boundLlytWxView.setOnClickListener(null);
    boundLlytWxView = null;
    boundLlytBalanceView.setOnClickListener(null);
    boundLlytBalanceView = null;
    boundLlytFoodView.setOnClickListener(null);
    boundLlytFoodView = null;
    boundBtnPayView.setOnClickListener(null);
    boundBtnPayView = null;
  }
}

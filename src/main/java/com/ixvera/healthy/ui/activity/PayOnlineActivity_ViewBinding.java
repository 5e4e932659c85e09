/*
 * Wires PayOnlineActivity's fields to the views in its layout and sends taps on the four
 * payment-option rows and the pay button to the activity's single onClick. The constructor looks
 * up each view by id under a root view and stores it in the matching activity field. It also keeps
 * its own reference to each clickable view so that unbind can detach the listeners later. unbind
 * may run only once, after the constructor; it nulls the activity's fields and the saved views.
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

public class PayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PayOnlineActivity target;

  /**
   * Clickable views are also kept here, so unbind can still clear their listeners after the
   * activity's fields are nulled.
   */
  private View mLlytZfbView;

  private View mLlytWxView;

  private View mLlytBalanceView;

  private View mLlytFoodView;

  private View mBtnPayView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must already be in the
   * activity's content.
   */
  public PayOnlineActivity_ViewBinding(PayOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOnlineActivity_ViewBinding(final PayOnlineActivity target, View source) {
    this.target = target;

    // Each required lookup fails, quoting the field description, if the id is absent or the view
    // is not of the given class. A layout change that drops or retypes one of these views
    // therefore stops binding here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mImageShopAvatar = Utils.findRequiredViewAsType(source, R.id.image_shop_avatar, "field 'mImageShopAvatar'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    View view;
    // A clickable view is found once as a plain View and cast for the field; the uncast reference
    // is kept for unbind, and both refer to the same object.
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    mLlytZfbView = view;
    // The debounced listener drops a tap that arrives while another debounced click is still being
    // handled, so a double tap cannot run onClick twice. All five clickable views call the same
    // onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    mLlytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvBalanceNo = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'mTvBalanceNo'", TextView.class);
    target.mIvCheckBalance = Utils.findRequiredViewAsType(source, R.id.iv_check_balance, "field 'mIvCheckBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_balance, "field 'mLlytBalance' and method 'onClick'");
    target.mLlytBalance = Utils.castView(view, R.id.llyt_balance, "field 'mLlytBalance'", LinearLayout.class);
    mLlytBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvFoodNo = Utils.findRequiredViewAsType(source, R.id.tv_food_no, "field 'mTvFoodNo'", TextView.class);
    target.mIvCheckFood = Utils.findRequiredViewAsType(source, R.id.iv_check_food, "field 'mIvCheckFood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_food, "field 'mLlytFood' and method 'onClick'");
    target.mLlytFood = Utils.castView(view, R.id.llyt_food, "field 'mLlytFood'", LinearLayout.class);
    mLlytFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    mBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'tvNeedPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOnlineActivity target = this.target;
    // Clearing target first means a repeated call throws here rather than reaching the view
    // references below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listeners capture the activity, so they are removed from the views themselves
    // to drop that reference.
    mLlytZfbView.setOnClickListener(null);
    mLlytZfbView = null;
    mLlytWxView.setOnClickListener(null);
    mLlytWxView = null;
    mLlytBalanceView.setOnClickListener(null);
    mLlytBalanceView = null;
    mLlytFoodView.setOnClickListener(null);
    mLlytFoodView = null;
    mBtnPayView.setOnClickListener(null);
    mBtnPayView = null;
  }
}

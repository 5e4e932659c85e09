/*
 * Binds the recharge, draw and exchange screen's views to the activity's fields and routes clicks
 * on four of them to the activity's single onClick method. The constructor looks up each view by
 * id in the source hierarchy and casts it to the field's type. It keeps the four clickable views
 * in private fields so their listeners can be detached later. unbind may run only once: it nulls
 * every bound field, removes the listeners and throws on a second call.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class RechargeOnDrawExchangeActivity_ViewBinding implements Unbinder {
  private RechargeOnDrawExchangeActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can detach their listeners;
   * they are not touched otherwise.
   */
  private View view2131296353;

  private View view2131296470;

  private View view2131296473;

  private View view2131296472;

  public RechargeOnDrawExchangeActivity_ViewBinding(RechargeOnDrawExchangeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Otherwise the required-view lookups fail with an exception instead of returning
    // null.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeOnDrawExchangeActivity_ViewBinding(final RechargeOnDrawExchangeActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because that view is both cast into the activity's field and
    // kept in a private field for later listener removal.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'mTvTypeShow'", TextView.class);
    target.mEdtInputMoney = Utils.findRequiredViewAsType(source, R.id.edt_input_money, "field 'mEdtInputMoney'", EditText.class);
    target.mViewRecharge = Utils.findRequiredView(source, R.id.view_recharge, "field 'mViewRecharge'");
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // points at both uses of that view.
    view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'mTvAllType' and method 'onClick'");
    target.mTvAllType = Utils.castView(view, R.id.tv_all_type, "field 'mTvAllType'", TextView.class);
    view2131296470 = view;
    // The debouncing listener ignores further clicks until the pending one has been handled on the
    // main thread, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as the argument, so the activity
        // has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.mLlytExchangeDraw = Utils.findRequiredViewAsType(source, R.id.llyt_exchange_draw, "field 'mLlytExchangeDraw'", LinearLayout.class);
    target.mTvXuanType = Utils.findRequiredViewAsType(source, R.id.tv_xuan_type, "field 'mTvXuanType'", TextView.class);
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewZfb = Utils.findRequiredView(source, R.id.view_zfb, "field 'mViewZfb'");
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewWx = Utils.findRequiredView(source, R.id.view_wx, "field 'mViewWx'");
    target.mLlytRechargeDraw = Utils.findRequiredViewAsType(source, R.id.llyt_recharge_draw, "field 'mLlytRechargeDraw'", LinearLayout.class);
    target.mLlytExchange = Utils.findRequiredViewAsType(source, R.id.llyt_exchange, "field 'mLlytExchange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_subit, "field 'mBtnChooseSubit' and method 'onClick'");
    target.mBtnChooseSubit = Utils.castView(view, R.id.btn_choose_subit, "field 'mBtnChooseSubit'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'mTvBalanceType'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeOnDrawExchangeActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the guard above.
    this.target = null;

    target.mTitleBar = null;
    target.mTvTypeShow = null;
    target.mEdtInputMoney = null;
    target.mViewRecharge = null;
    target.mTvBalance = null;
    target.mTvAllType = null;
    target.mLlytExchangeDraw = null;
    target.mTvXuanType = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;
    target.mViewZfb = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;
    target.mViewWx = null;
    target.mLlytRechargeDraw = null;
    target.mLlytExchange = null;
    target.mBtnChooseSubit = null;
    target.mTvBalanceType = null;
    target.mTvRule = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the screen does not keep it alive.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}

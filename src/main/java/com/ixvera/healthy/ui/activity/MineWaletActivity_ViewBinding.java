/*
 * Connects MineWaletActivity's annotated fields to views found under a root view, casts each to
 * its declared type, and hooks the click targets to the activity's single onClick method.
 * Construction does all lookups and listener setup at once. unbind undoes both by nulling the
 * activity's fields and detaching the listeners, and it may be called only once. Views that carry
 * a listener are kept in fields so that unbind can still reach them after the activity's
 * references are cleared.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class MineWaletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private MineWaletActivity target;

  private View rlBackView;

  private View tvBandAccountView;

  private View tvRechargeView;

  private View tvDrawView;

  private View llytAllView;

  private View tvBillView;

  private View tvFoodRechargeView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present in the
   * activity's content.
   */
  public MineWaletActivity_ViewBinding(MineWaletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWaletActivity_ViewBinding(final MineWaletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent. A layout missing
    // any bound view therefore fails at bind time rather than with a later null pointer.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
    // The same view object is stored in the activity field and in rlBackView. Only rlBackView is
    // used by unbind to remove the listener.
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_band_account, "field 'mTvBandAccount' and method 'onClick'");
    target.mTvBandAccount = Utils.castView(view, R.id.tv_band_account, "field 'mTvBandAccount'", TextView.class);
    tvBandAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and need no stored
    // reference.
    target.mRlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'mRlytTop'", RelativeLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'mTvDraw' and method 'onClick'");
    target.mTvDraw = Utils.castView(view, R.id.tv_draw, "field 'mTvDraw'", TextView.class);
    tvDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'mTvFood'", TextView.class);
    target.mTvLookAll = Utils.findRequiredViewAsType(source, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_all, "field 'mLlytAll' and method 'onClick'");
    target.mLlytAll = Utils.castView(view, R.id.llyt_all, "field 'mLlytAll'", LinearLayout.class);
    llytAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_record, "field 'mRlvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onClick'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_food_recharge, "field 'tvFoodRecharge' and method 'onClick'");
    target.tvFoodRecharge = Utils.castView(view, R.id.tv_food_recharge, "field 'tvFoodRecharge'", TextView.class);
    tvFoodRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineWaletActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mRlBack = null;
    target.mTvBandAccount = null;
    target.mRlytTop = null;
    target.mTvBalance = null;
    target.mTvText = null;
    target.mTvRecharge = null;
    target.mTvDraw = null;
    target.mTvFood = null;
    target.mTvLookAll = null;
    target.mLlytAll = null;
    target.mRlvRecord = null;
    target.tvBill = null;
    target.tvFoodRecharge = null;

    // Clearing the listeners releases the anonymous listener objects, each of which holds the
    // activity as its target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBandAccountView.setOnClickListener(null);
    tvBandAccountView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
    llytAllView.setOnClickListener(null);
    llytAllView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvFoodRechargeView.setOnClickListener(null);
    tvFoodRechargeView = null;
  }
}

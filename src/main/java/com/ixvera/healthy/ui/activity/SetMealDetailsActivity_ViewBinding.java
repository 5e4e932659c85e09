/*
 * Connects SetMealDetailsActivity to the views of its layout: the constructor finds each required
 * view in the source hierarchy, casts it to the field's type and stores it on the activity, and
 * unbind() later releases all of them. Three views get a click listener that forwards to the
 * activity's single onClick(View): the back bar, the accounts text and the share icon. onClick
 * must tell them apart by view id. Those three views are also kept in this binding's own View
 * fields so their listeners can be removed on unbind. A binding can be unbound only once; a second
 * call throws.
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
import com.stx.xhb.androidx.XBanner;

public class SetMealDetailsActivity_ViewBinding implements Unbinder {
  private SetMealDetailsActivity target;

  /**
   * Holds the back bar view so unbind() can detach its click listener after the activity's fields
   * are cleared.
   */
  private View view2131297313;

  private View view2131297544;

  private View view2131297684;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public SetMealDetailsActivity_ViewBinding(SetMealDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetMealDetailsActivity_ViewBinding(final SetMealDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text names the field in that error; castView throws likewise when the view has a
    // different type.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297313 = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.banDetail = Utils.findRequiredViewAsType(source, R.id.ban_detail, "field 'banDetail'", XBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tvOnSale'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDetailGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_new_price, "field 'tvDetailGoodsNewPrice'", TextView.class);
    target.tvDetailGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_old_price, "field 'tvDetailGoodsOldPrice'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.relAccount = Utils.findRequiredViewAsType(source, R.id.rel_account, "field 'relAccount'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    // Same pattern as the back bar: the view is found once, cast for the field, kept in
    // view2131297544 for later listener removal, then given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_accounts, "field 'tvAccounts' and method 'onClick'");
    target.tvAccounts = Utils.castView(view, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_share, "field 'tvDetailShare' and method 'onClick'");
    // The share control is cast to ImageView even though its field name starts with tv; the cast
    // type must match the field's declared type or binding throws.
    target.tvDetailShare = Utils.castView(view, R.id.tv_detail_share, "field 'tvDetailShare'", ImageView.class);
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetMealDetailsActivity target = this.target;
    // Guards against a second unbind(): target is cleared just below, so any later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.rlBack = null;
    target.relTitleBar = null;
    target.banDetail = null;
    target.tvTitle = null;
    target.tvOnSale = null;
    target.tv = null;
    target.tvDetailGoodsNewPrice = null;
    target.tvDetailGoodsOldPrice = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.rcl = null;
    target.ivAccount = null;
    target.tvNumber = null;
    target.relAccount = null;
    target.tvMoney = null;
    target.tvDistribution = null;
    target.tvAccounts = null;
    target.tvNum = null;
    target.tvDetailShare = null;

    // The anonymous listeners capture the activity, so they are removed from the retained views;
    // clearing the activity's fields alone would leave that reference in place.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
  }
}

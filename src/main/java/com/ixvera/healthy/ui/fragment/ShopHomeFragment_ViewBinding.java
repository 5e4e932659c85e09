/*
 * Connects ShopHomeFragment's annotated fields to views in the inflated layout and routes clicks
 * on four of them to the fragment's onClick. The constructor looks up each view by id, assigns it
 * to the fragment field and keeps the clickable views so their listeners can be removed later.
 * unbind nulls every bound field, detaches the listeners and drops the target, so a second call
 * fails.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.LazyViewPager;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  private View viewTvMore;

  private View viewTvSeckillMore;

  private View viewIvBack;

  private View viewTvSearch;

  /**
   * Lookups use the required-view helpers, which fail on a missing id or a view of the wrong type,
   * with the field name in the message.
   */
  public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
    this.target = target;

    View view;
    target.banDetail = Utils.findRequiredViewAsType(source, R.id.ban_detail, "field 'banDetail'", XBanner.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // Clickable views are found once and kept in a local variable, so the same view is cast into
    // the field, kept in viewTvMore for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // The debouncing listener passes clicks to target.onClick, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seckill_more, "field 'tvSeckillMore' and method 'onClick'");
    target.tvSeckillMore = Utils.castView(view, R.id.tv_seckill_more, "field 'tvSeckillMore'", TextView.class);
    viewTvSeckillMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", LazyViewPager.class);
    target.rclFlash = Utils.findRequiredViewAsType(source, R.id.rcl_flash, "field 'rclFlash'", RecyclerView.class);
    target.llytCanteen = Utils.findRequiredViewAsType(source, R.id.llyt_canteen, "field 'llytCanteen'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", XBanner.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeFragment target = this.target;
    // target is set to null just below, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banDetail = null;
    target.ivFlash = null;
    target.tvText = null;
    target.tab = null;
    target.tvMore = null;
    target.tvSeckillMore = null;
    target.vpContent = null;
    target.rclFlash = null;
    target.llytCanteen = null;
    target.homeBanner = null;
    target.viewTop = null;
    target.ivBack = null;
    target.tvSearch = null;

    // Removing the listeners drops their reference to the fragment held through the captured
    // target.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvSeckillMore.setOnClickListener(null);
    viewTvSeckillMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}

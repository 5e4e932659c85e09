/*
 * Connects ShopListFragment's annotated fields to the views of its inflated layout and routes taps
 * on the three sort labels to its onClick. The constructor looks up every view by id and casts it
 * to the field's type. It keeps the three clickable views so unbind can detach their listeners.
 * unbind clears the fragment's view fields and the listeners, and it may run only once per
 * binding.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ShopListFragment target;

  /**
   * These three are kept only so unbind can remove the click listeners set here.
   */
  private View tvGoodsNewsDefaultView;
  private View tvGoodsNewsPriceView;
  private View tvGoodsNewsSalesView;

  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the layout lacks the id or the view has a
    // different type.
    target.rclShop = Utils.findRequiredViewAsType(source, R.id.rcl_shop, "field 'rclShop'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.ctl_layout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctl_layout'", ConstraintLayout.class);
    target.llytNo = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_goods_news_default, "field 'tvGoodsNewsDefault' and method 'onClick'");
    target.tvGoodsNewsDefault = Utils.castView(view, R.id.tv_goods_news_default, "field 'tvGoodsNewsDefault'", TextView.class);
    tvGoodsNewsDefaultView = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, so a quick
    // double tap on a sort label does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_news_price, "field 'tvGoodsNewsPrice' and method 'onClick'");
    target.tvGoodsNewsPrice = Utils.castView(view, R.id.tv_goods_news_price, "field 'tvGoodsNewsPrice'", TextView.class);
    tvGoodsNewsPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.iv_goods_new_price, "field 'ivGoodsNewPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_news_sales, "field 'tvGoodsNewsSales' and method 'onClick'");
    target.tvGoodsNewsSales = Utils.castView(view, R.id.tv_goods_news_sales, "field 'tvGoodsNewsSales'", TextView.class);
    tvGoodsNewsSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoodsNewSales = Utils.findRequiredViewAsType(source, R.id.iv_goods_new_sales, "field 'ivGoodsNewSales'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclShop = null;
    target.sml = null;
    target.ctl_layout = null;
    target.llytNo = null;
    target.tvGoodsNewsDefault = null;
    target.tvGoodsNewsPrice = null;
    target.ivGoodsNewPrice = null;
    target.tvGoodsNewsSales = null;
    target.ivGoodsNewSales = null;
    target.ivEmpty = null;
    target.tvNoData = null;

    // The listeners are removed so these views no longer call into the fragment.
    tvGoodsNewsDefaultView.setOnClickListener(null);
    tvGoodsNewsDefaultView = null;
    tvGoodsNewsPriceView.setOnClickListener(null);
    tvGoodsNewsPriceView = null;
    tvGoodsNewsSalesView.setOnClickListener(null);
    tvGoodsNewsSalesView = null;
  }
}

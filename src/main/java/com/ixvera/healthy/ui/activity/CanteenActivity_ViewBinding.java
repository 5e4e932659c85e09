/*
 * ButterKnife binder for CanteenActivity. It finds each annotated view under a root view,
 * including TabLayout, SmartRefreshLayout, XBanner and RoundedImageView instances, and assigns
 * them to the activity's fields. Taps on the back area, the search text, the accounts text and the
 * account icon are all forwarded to one onClick. unbind() undoes the fields and those four
 * listeners, once.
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
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class CanteenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  private CanteenActivity target;

  /**
   * One field per clickable view, each kept so unbind() can remove the listener it installed.
   */
  private View rlBackView;
  private View tvSearchView;
  private View tvAccountsView;
  private View ivAccountView;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public CanteenActivity_ViewBinding(CanteenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong class throws IllegalStateException with the field's name, so the
   * layout and the activity's field types must agree.
   */
  public CanteenActivity_ViewBinding(final CanteenActivity target, View source) {
    this.target = target;

    View view;
    // Taken as a raw View and cast separately, because the untyped reference is what receives the
    // listener and is stored for unbind().
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops rapid repeat taps; the surviving click reaches target.onClick with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    // The cast targets the third-party RoundedImageView class, so the layout must use that exact
    // widget or a subclass.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tvOnSale'", TextView.class);
    target.tv_is_free = Utils.findRequiredViewAsType(source, R.id.tv_is_free, "field 'tv_is_free'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.relAccount = Utils.findRequiredViewAsType(source, R.id.rel_account, "field 'relAccount'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    // Like the back and search views, this one gets a listener; all four share onClick and are
    // told apart there by id.
    view = Utils.findRequiredView(source, R.id.tv_accounts, "field 'tvAccounts' and method 'onClick'");
    target.tvAccounts = Utils.castView(view, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    tvAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account, "field 'ivAccount' and method 'onClick'");
    target.ivAccount = Utils.castView(view, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    ivAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Bound as an untyped View, so this lookup accepts any widget with that id.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The refresh container and banner lookups succeed only if these library classes are what the
    // layout inflates.
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", XBanner.class);
  }

  /**
   * A second call throws IllegalStateException, because `target` was nulled on the first.
   */
  @Override
  public void unbind() {
    CanteenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the activity's bound fields, so none of them keeps a reference to this
    // layout's views.
    target.rlBack = null;
    target.tvSearch = null;
    target.relTitleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvEvaluate = null;
    target.tvOnSale = null;
    target.tv_is_free = null;
    target.tab = null;
    target.rcl = null;
    target.ivTop = null;
    target.relAccount = null;
    target.tvMoney = null;
    target.tvDistribution = null;
    target.tvAccounts = null;
    target.ivAccount = null;
    target.tvNumber = null;
    target.viewTop = null;
    target.sml = null;
    target.homeBanner = null;

    // The four listeners are cleared before their views are dropped; otherwise the captured
    // `target` would stay reachable through the view tree.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvAccountsView.setOnClickListener(null);
    tvAccountsView = null;
    ivAccountView.setOnClickListener(null);
    ivAccountView = null;
  }
}

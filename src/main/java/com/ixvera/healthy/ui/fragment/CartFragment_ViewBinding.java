/*
 * Finds each of the fragment's bound views in the given root view and assigns it to the matching
 * field, failing with a descriptive error if a required id is missing or has the wrong type. The
 * select-all box and the submit button are both routed to the fragment's onClick through
 * debouncing listeners. unbind() clears the fields and detaches those two listeners, so it may be
 * called only once.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  private View cbCartAllView;
  private View btnCartSubmitView;

  /**
   * Assigns the fields in layout-id order. The two clickable views are also kept in fields so that
   * unbind() can remove their listeners.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rlvCart = Utils.findRequiredViewAsType(source, R.id.rlv_cart, "field 'rlvCart'", RecyclerView.class);
    // The message names both the field and the onClick method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.cb_cart_all, "field 'cbCartAll' and method 'onClick'");
    target.cbCartAll = Utils.castView(view, R.id.cb_cart_all, "field 'cbCartAll'", CheckBox.class);
    cbCartAllView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the fragment's
    // onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCartSumLabel = Utils.findRequiredViewAsType(source, R.id.tv_cart_sum_label, "field 'tvCartSumLabel'", TextView.class);
    target.tvCartSum = Utils.findRequiredViewAsType(source, R.id.tv_cart_sum, "field 'tvCartSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cart_submit, "field 'btnCartSubmit' and method 'onClick'");
    target.btnCartSubmit = Utils.castView(view, R.id.btn_cart_submit, "field 'btnCartSubmit'", TextView.class);
    btnCartSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cslCartBottomBar = Utils.findRequiredViewAsType(source, R.id.csl_cart_bottom_bar, "field 'cslCartBottomBar'", RelativeLayout.class);
    target.srlCart = Utils.findRequiredViewAsType(source, R.id.srl_cart, "field 'srlCart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.titleBar = null;
    target.rlvCart = null;
    target.cbCartAll = null;
    target.tvCartSumLabel = null;
    target.tvCartSum = null;
    target.btnCartSubmit = null;
    target.cslCartBottomBar = null;
    target.srlCart = null;

    // Removing the listeners stops the views from calling onClick on a fragment whose fields are
    // now null.
    cbCartAllView.setOnClickListener(null);
    cbCartAllView = null;
    btnCartSubmitView.setOnClickListener(null);
    btnCartSubmitView = null;
  }
}

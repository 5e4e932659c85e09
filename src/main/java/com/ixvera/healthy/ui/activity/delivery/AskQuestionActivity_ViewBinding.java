/*
 * Connects an AskQuestionActivity to its layout. It looks up each view by id, assigns it into the
 * activity's fields, and routes clicks on the five clickable views to the activity's single
 * onClick. A lookup fails with the quoted field description if the layout lacks that id or holds a
 * view of another type. unbind reverses this by clearing the activity's fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  private AskQuestionActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's own fields are set to null.
   */
  private View rlBackView;

  private View ivAskShopView;

  private View ivAskTableView;

  private View relCouponView;

  private View btnAskView;

  /**
   * Uses the window's decor view as the search root, so it finds views anywhere in the activity's
   * content. The layout must already be set on the window.
   */
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Passes the view to the activity's onClick, which dispatches on the view id. The debouncing
    // listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ask_shop, "field 'ivAskShop' and method 'onClick'");
    target.ivAskShop = Utils.castView(view, R.id.iv_ask_shop, "field 'ivAskShop'", ImageView.class);
    ivAskShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_table, "field 'ivAskTable' and method 'onClick'");
    target.ivAskTable = Utils.castView(view, R.id.iv_ask_table, "field 'ivAskTable'", ImageView.class);
    ivAskTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAskNum = Utils.findRequiredViewAsType(source, R.id.tv_ask_num, "field 'tvAskNum'", TextView.class);
    target.editAsk = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'editAsk'", EditText.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_coupon, "field 'relCoupon' and method 'onClick'");
    target.relCoupon = Utils.castView(view, R.id.rel_coupon, "field 'relCoupon'", RelativeLayout.class);
    relCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask, "field 'btnAsk' and method 'onClick'");
    target.btnAsk = Utils.castView(view, R.id.btn_ask, "field 'btnAsk'", Button.class);
    btnAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAskMess = Utils.findRequiredViewAsType(source, R.id.tv_ask_mess, "field 'tvAskMess'", TextView.class);
    target.ivCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'ivCouponIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second call fails here rather than calling into views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.ivAskShop = null;
    target.ivAskTable = null;
    target.tvAskNum = null;
    target.editAsk = null;
    target.tvCoupon = null;
    target.relCoupon = null;
    target.btnAsk = null;
    target.tvAskMess = null;
    target.ivCouponIcon = null;

    // Removing the listeners drops the references held by the views back to the activity through
    // their callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivAskShopView.setOnClickListener(null);
    ivAskShopView = null;
    ivAskTableView.setOnClickListener(null);
    ivAskTableView = null;
    relCouponView.setOnClickListener(null);
    relCouponView = null;
    btnAskView.setOnClickListener(null);
    btnAskView = null;
  }
}

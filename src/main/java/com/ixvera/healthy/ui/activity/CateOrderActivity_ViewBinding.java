/*
 * ButterKnife binder for CateOrderActivity. It assigns every annotated view found under a root to
 * the activity's fields. Six views get listeners that forward to one onClick: the back area,
 * delete, comment, the contact icon, cancel and take-delivery. The constructor needs the layout
 * already inflated. unbind() clears the fields and detaches all six listeners, and may be called
 * once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class CateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind(), which is how a second unbind is detected.
   */
  private CateOrderActivity target;

  /**
   * Each of the six clickable views is stored so that unbind() can reach it after the fields on
   * the activity are cleared.
   */
  private View rlBackView;
  private View tvDeleteView;
  private View tvCommentView;
  private View ivLianxiView;
  private View tvCancelView;
  private View tvTakeDeliveryView;

  /**
   * The decor view root means the lookup covers the whole window content, which must be set
   * beforehand.
   */
  public CateOrderActivity_ViewBinding(CateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view whose class does not match the declared
   * type, throws IllegalStateException naming the field, so layout edits surface when this screen
   * opens.
   */
  public CateOrderActivity_ViewBinding(final CateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are bound in a single typed call; only views with listeners need the two-step
    // find and cast.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The raw View is kept because it is both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", LinearLayout.class);
    target.rclCate = Utils.findRequiredViewAsType(source, R.id.rcl_cate, "field 'rclCate'", RecyclerView.class);
    target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
    target.tvDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_distribution_type, "field 'tvDistributionType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    // Delete shares the single onClick, so the handler's id switch must cover this id for the tap
    // to do anything.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as delete: found untyped, cast into the field, stored, and wired to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    target.relSelectSite = Utils.findRequiredViewAsType(source, R.id.rel_select_site, "field 'relSelectSite'", LinearLayout.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.llytSelectTime = Utils.findRequiredViewAsType(source, R.id.llyt_select_time, "field 'llytSelectTime'", LinearLayout.class);
    // The contact icon is bound as an ImageView; the layout element must be one for the cast to
    // pass.
    view = Utils.findRequiredView(source, R.id.iv_lianxi, "field 'ivLianxi' and method 'onClick'");
    target.ivLianxi = Utils.castView(view, R.id.iv_lianxi, "field 'ivLianxi'", ImageView.class);
    ivLianxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel is one of the six targets that unbind() later detaches.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the six click targets; every click routed here ends up in target.onClick with
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_take_delivery, "field 'tvTakeDelivery' and method 'onClick'");
    target.tvTakeDelivery = Utils.castView(view, R.id.tv_take_delivery, "field 'tvTakeDelivery'", TextView.class);
    tvTakeDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are display-only fields with no listeners, bound by id and type only.
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDeliveryCity = Utils.findRequiredViewAsType(source, R.id.tv_delivery_city, "field 'tvDeliveryCity'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
  }

  /**
   * Runs at most once; the guard below turns a repeat call into an IllegalStateException.
   */
  @Override
  public void unbind() {
    CateOrderActivity target = this.target;
    // Reading `target` into a local and nulling the field first means the instance counts as
    // unbound even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields assigned in the constructor are nulled, so the activity holds no view from this
    // layout.
    target.centerTitle = null;
    target.viewTop = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.relTitleBar = null;
    target.iv = null;
    target.tv = null;
    target.llyt = null;
    target.rclCate = null;
    target.llytTop = null;
    target.tvDistributionType = null;
    target.tvName = null;
    target.tvService = null;
    target.tvOrderMoney = null;
    target.tvOrderPayType = null;
    target.tvDelete = null;
    target.tvComment = null;
    target.tvServiceType = null;
    target.next = null;
    target.relSelectSite = null;
    target.tvTimeOrder = null;
    target.tvSite = null;
    target.tvPhoneNumber = null;
    target.llytSelectTime = null;
    target.ivLianxi = null;
    target.tvCancel = null;
    target.tvTakeDelivery = null;
    target.tvShopNumber = null;
    target.tvMoney = null;
    target.tvExpressPrice = null;
    target.tvCoupon = null;
    target.tvOrderRemark = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvDeliveryCity = null;
    target.tvDeliveryTime = null;

    // Each stored view's listener is set to null and the view reference dropped, covering all six
    // click targets bound in the constructor.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivLianxiView.setOnClickListener(null);
    ivLianxiView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvTakeDeliveryView.setOnClickListener(null);
    tvTakeDeliveryView = null;
  }
}

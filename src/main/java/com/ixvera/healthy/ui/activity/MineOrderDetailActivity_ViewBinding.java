/*
 * Binds the activity's view fields to the views with matching ids inside a given root, and routes
 * clicks on tv_top to the activity's onClick. The one-argument constructor uses the window's decor
 * view as that root, so the content view must already be set when it runs. unbind reverses each
 * field assignment and detaches the click listener; the binding keeps a reference to the activity
 * until then.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MineOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View tvTopView;

  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderDetailActivity_ViewBinding(final MineOrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source or the view has the wrong
    // type, so any layout change must keep every bound id.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvContentShow = Utils.findRequiredViewAsType(source, R.id.tv_content_show, "field 'mTvContentShow'", TextView.class);
    // tv_top is looked up once, cast to Button for the field, and also stored so that its listener
    // can be cleared later.
    View view = Utils.findRequiredView(source, R.id.tv_top, "field 'mTvTop' and method 'onClick'");
    target.mTvTop = Utils.castView(view, R.id.tv_top, "field 'mTvTop'", Button.class);
    tvTopView = view;
    // The debouncing listener drops clicks that come too soon after one it has just handled, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvDishesName = Utils.findRequiredViewAsType(source, R.id.tv_dishes_name, "field 'mTvDishesName'", TextView.class);
    target.mTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'mTvPlateNumber'", TextView.class);
    target.mTvPlateDate = Utils.findRequiredViewAsType(source, R.id.tv_plate_date, "field 'mTvPlateDate'", TextView.class);
    target.mTvDishesNum = Utils.findRequiredViewAsType(source, R.id.tv_dishes_num, "field 'mTvDishesNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRlvDishes = Utils.findRequiredViewAsType(source, R.id.rlv_dishes, "field 'mRlvDishes'", RecyclerView.class);
    target.mTvDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_number, "field 'mTvDetailOrderNumber'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.tvTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_type_num, "field 'tvTypeNum'", TextView.class);
    target.mLlytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'mLlytTop'", LinearLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    MineOrderDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be garbage-collected even if the activity object outlives
    // them.
    target.mTitleBar = null;
    target.mTvContentShow = null;
    target.mTvTop = null;
    target.mTvOrderNumber = null;
    target.mTvStatus = null;
    target.mIvPicture = null;
    target.mTvDishesName = null;
    target.mTvPlateNumber = null;
    target.mTvPlateDate = null;
    target.mTvDishesNum = null;
    target.mTvMoney = null;
    target.mRlvDishes = null;
    target.mTvDetailOrderNumber = null;
    target.mTvPayType = null;
    target.mTvDate = null;
    target.tvTypeNum = null;
    target.mLlytTop = null;
    target.tvPayPrice = null;
    target.tvTips = null;

    tvTopView.setOnClickListener(null);
    tvTopView = null;
  }
}

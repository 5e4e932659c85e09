/*
 * Connects the activity's annotated view fields to views found by id under a root view, and sends
 * clicks on the add-picture image, the checkbox and the commit button to the activity's onClick
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root. unbind nulls every bound field, removes the three click listeners, and throws if it runs a
 * second time.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class TripartiteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that were already cleared.
   */
  private TripartiteActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View ivAddPicView;
  private View cbSelectView;
  private View btnCommitView;

  public TripartiteActivity_ViewBinding(TripartiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, so the layout must contain every bound id.
   */
  public TripartiteActivity_ViewBinding(final TripartiteActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
    target.ivGoodsNum = Utils.findRequiredViewAsType(source, R.id.iv_goods_num, "field 'ivGoodsNum'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
    // Found as a plain View first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onClick'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onClick'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.issueRatingEnvironment = Utils.findRequiredViewAsType(source, R.id.issue_rating_environment, "field 'issueRatingEnvironment'", ScaleRatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TripartiteActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvSpec = null;
    target.tvShopMoney = null;
    target.ivGoodsNum = null;
    target.etMessage = null;
    target.rlPrice = null;
    target.ivAddPic = null;
    target.llyt = null;
    target.cbSelect = null;
    target.issueRatingEnvironment = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

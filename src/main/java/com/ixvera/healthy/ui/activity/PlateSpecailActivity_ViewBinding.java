/*
 * Binds five views of PlateSpecailActivity's layout to its fields by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any root it is given. Every lookup is required and typed, so a missing id or a view
 * of the wrong class fails at bind time rather than at first use.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class PlateSpecailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; set to null once unbinding has run.
   */
  private PlateSpecailActivity target;

  public PlateSpecailActivity_ViewBinding(PlateSpecailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlateSpecailActivity_ViewBinding(final PlateSpecailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mRlvPlate = Utils.findRequiredViewAsType(source, R.id.rlv_plate, "field 'mRlvPlate'", RecyclerView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PlateSpecailActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRlvPlate = null;
    target.mLlytNoData = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
  }
}

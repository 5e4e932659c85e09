/*
 * Binds CanteenSearchResultActivity's view fields to their views by id, and routes taps on
 * img_back and tv_searc to its onClick. The one-argument constructor searches from the activity
 * window's decor view. Each required lookup fails if its id is missing or the view has the wrong
 * type. unbind clears the fields and both click listeners, and a second call throws
 * IllegalStateException.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CanteenSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CanteenSearchResultActivity target;

  /**
   * Held so unbind can detach the click listener from the back view.
   */
  private View view7f0901c1;

  /**
   * Held so unbind can detach the click listener from the search text view.
   */
  private View view7f0906ed;

  public CanteenSearchResultActivity_ViewBinding(CanteenSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanteenSearchResultActivity_ViewBinding(final CanteenSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0901c1 = view;
    // DebouncingOnClickListener ignores further taps until the next frame after an accepted one,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound without listeners.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_searc, "field 'tvSearc' and method 'onClick'");
    target.tvSearc = Utils.castView(view, R.id.tv_searc, "field 'tvSearc'", TextView.class);
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CanteenSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.llSearch = null;
    target.tvSearc = null;
    target.rcl = null;
    target.sml = null;
    target.llytNoData = null;

    // Clearing the listeners drops their references to the activity.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
  }
}

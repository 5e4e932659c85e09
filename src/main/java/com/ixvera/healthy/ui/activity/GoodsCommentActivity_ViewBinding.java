/*
 * Binds four GoodsCommentActivity views into its fields and sends clicks on the title-bar back
 * view to the activity's onClick. That back view gets no field, only a listener, so it is the only
 * view unbind must detach. Lookups throw if a view is missing or has the wrong type, and unbind
 * throws when the binding has already been cleared.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  private View imgTitleBarBackView;

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
    this.target = target;

    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.llytNo = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNo'", LinearLayout.class);
    target.mEvaluateCountText = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate_count, "field 'mEvaluateCountText'", TextView.class);
    // The description names only the method, because no field receives this view.
    View view = Utils.findRequiredView(source, R.id.img_title_bar_back, "method 'onClick'");
    imgTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl = null;
    target.sml = null;
    target.llytNo = null;
    target.mEvaluateCountText = null;

    // Removing the listener drops the listener's reference to the activity.
    imgTitleBarBackView.setOnClickListener(null);
    imgTitleBarBackView = null;
  }
}

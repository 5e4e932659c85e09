/*
 * Binds PickActivity's title bar, list, refresh layout and empty-state views from the given view
 * hierarchy, and sends taps on the back area to the activity's no-argument onClick. Every lookup
 * is required, so a missing id or a mismatched type fails during construction with a message
 * naming the field. unbind clears every field and the back view's listener, and it may run only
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PickActivity_ViewBinding implements Unbinder {
  private PickActivity target;

  /**
   * Kept only so unbind can detach the back area's listener.
   */
  private View view2131297313;

  /**
   * Uses the window's decor view, so the content view must be set before this runs.
   */
  public PickActivity_ViewBinding(PickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickActivity_ViewBinding(final PickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the tapped view is not passed on.
        target.onClick();
      }
    });
    // These views get no listener, so no references to them are saved beyond the activity's own
    // fields.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the already-nulled
    // saved view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvHomeTop = null;
    target.rcl = null;
    target.sml = null;
    target.ivEmpty = null;
    target.tvNoData = null;
    target.llytNoData = null;

    // Removing the listener releases its captured reference to the activity before the view
    // reference itself is dropped.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
  }
}

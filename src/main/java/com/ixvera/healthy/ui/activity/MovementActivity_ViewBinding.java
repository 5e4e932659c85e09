/*
 * Binds MovementActivity's views by id into its fields. Taps on tv_home_top and iv_suspend are
 * routed to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners again, and it may run only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class MovementActivity_ViewBinding implements Unbinder {
  private MovementActivity target;

  private View tvHomeTopClickView;
  private View ivSuspendClickView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set.
   */
  public MovementActivity_ViewBinding(MovementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so the
   * layout must contain every id used here.
   */
  public MovementActivity_ViewBinding(final MovementActivity target, View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_top, "field 'tvHomeTop' and method 'onClick'");
    target.tvHomeTop = Utils.castView(view, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    tvHomeTopClickView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in very quick succession, so one
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytTit = Utils.findRequiredViewAsType(source, R.id.llyt_tit, "field 'llytTit'", RelativeLayout.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.tvKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_kilocalorie, "field 'tvKilocalorie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_suspend, "field 'ivSuspend' and method 'onClick'");
    target.ivSuspend = Utils.castView(view, R.id.iv_suspend, "field 'ivSuspend'", ImageView.class);
    ivSuspendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MovementActivity target = this.target;
    // A second call throws, because target is cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvHomeTop = null;
    target.llytTit = null;
    target.tvHeartRate = null;
    target.timer = null;
    target.tvKilocalorie = null;
    target.ivSuspend = null;
    target.tv = null;

    tvHomeTopClickView.setOnClickListener(null);
    tvHomeTopClickView = null;
    ivSuspendClickView.setOnClickListener(null);
    ivSuspendClickView = null;
  }
}

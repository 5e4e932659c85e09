/*
 * Binds TodayExerciseActivity's annotated fields to views found by id under a root view and routes
 * taps on iv_go to the activity's onClick. The one-argument constructor uses the window's decor
 * view as that root. unbind clears everything and may run only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private TodayExerciseActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivGoView;

  public TodayExerciseActivity_ViewBinding(TodayExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayExerciseActivity_ViewBinding(final TodayExerciseActivity target, View source) {
    this.target = target;

    // Each lookup is required. Utils throws if the id is absent or the view has the wrong type,
    // and names the quoted field in the message.
    target.viewHeight = Utils.findRequiredView(source, R.id.view_top, "field 'viewHeight'");
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.rclRanking = Utils.findRequiredViewAsType(source, R.id.rcl_ranking, "field 'rclRanking'", RecyclerView.class);
    target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.circle_progress = Utils.findRequiredViewAsType(source, R.id.today_progress, "field 'circle_progress'", CircleProgressView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_today_progress, "field 'tvPro'", TextView.class);
    target.breakfast_progress = Utils.findRequiredViewAsType(source, R.id.breakfast_progress, "field 'breakfast_progress'", CircleProgressView.class);
    target.tv_breakfast_progress = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_progress, "field 'tv_breakfast_progress'", TextView.class);
    target.lunch_progress = Utils.findRequiredViewAsType(source, R.id.lunch_progress, "field 'lunch_progress'", CircleProgressView.class);
    target.tv_lunch_progress = Utils.findRequiredViewAsType(source, R.id.tv_lunch_progress, "field 'tv_lunch_progress'", TextView.class);
    target.dinner_progress = Utils.findRequiredViewAsType(source, R.id.dinner_progress, "field 'dinner_progress'", CircleProgressView.class);
    target.tv_dinner_progress = Utils.findRequiredViewAsType(source, R.id.tv_dinner_progress, "field 'tv_dinner_progress'", TextView.class);
    // One lookup serves both the ivGo field and the click target. The debouncing listener drops
    // rapid repeat taps before calling the activity's onClick.
    View view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TodayExerciseActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeight = null;
    target.sml = null;
    target.rclRanking = null;
    target.centerTit = null;
    target.rlBack = null;
    target.circle_progress = null;
    target.tvPro = null;
    target.breakfast_progress = null;
    target.tv_breakfast_progress = null;
    target.lunch_progress = null;
    target.tv_lunch_progress = null;
    target.dinner_progress = null;
    target.tv_dinner_progress = null;
    target.ivGo = null;

    // Detaches the listener, which holds the activity through the captured target, so the view no
    // longer references it.
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}

/*
 * Binds six fields of WeightTargetActivity to views looked up by id, and routes clicks on three
 * rows to the activity's onClick(View). unbind clears the fields and the three listeners, and it
 * throws if called a second time.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class WeightTargetActivity_ViewBinding implements Unbinder {
  private WeightTargetActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View backView;

  private View relativeWeightView;

  private View relativeTimeView;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set.
   */
  public WeightTargetActivity_ViewBinding(WeightTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightTargetActivity_ViewBinding(final WeightTargetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, so the activity's switch on its id decides the action.
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // Follows the same pattern as the back row: one lookup serves the field, the stored reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.relative_weight, "field 'relativeWeight' and method 'onClick'");
    target.relativeWeight = Utils.castView(view, R.id.relative_weight, "field 'relativeWeight'", RelativeLayout.class);
    relativeWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_time, "field 'relativeTime' and method 'onClick'");
    target.relativeTime = Utils.castView(view, R.id.relative_time, "field 'relativeTime'", RelativeLayout.class);
    relativeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightTargetActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvWeight = null;
    target.relativeWeight = null;
    target.tvTime = null;
    target.relativeTime = null;

    // Detaching the listeners removes from the views the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    relativeWeightView.setOnClickListener(null);
    relativeWeightView = null;
    relativeTimeView.setOnClickListener(null);
    relativeTimeView = null;
  }
}

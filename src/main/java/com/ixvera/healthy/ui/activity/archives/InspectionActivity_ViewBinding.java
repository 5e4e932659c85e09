/*
 * Connects the inspection screen's five fields to views under a root view and sends clicks on the
 * equipment text to the activity's no-argument onClick. Each lookup is required, so a missing id
 * fails during construction; unbind may run only once.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class InspectionActivity_ViewBinding implements Unbinder {
  private InspectionActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View tvEquipmentView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public InspectionActivity_ViewBinding(InspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
    this.target = target;

    View view;
    target.rcl_facility = Utils.findRequiredViewAsType(source, R.id.rcl_facility, "field 'rcl_facility'", RecyclerView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment' and method 'onClick'");
    target.tvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    tvEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.rcl_facility = null;
    target.rlBack = null;
    target.centerTit = null;
    target.tvEquipment = null;
    target.tvText = null;

    tvEquipmentView.setOnClickListener(null);
    tvEquipmentView = null;
  }
}

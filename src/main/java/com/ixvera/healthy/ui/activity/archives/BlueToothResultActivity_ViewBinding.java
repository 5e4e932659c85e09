/*
 * Finds each of the twelve views that BlueToothResultActivity declares with BindView under a given
 * root and stores it in that field. Binding fails with a message naming the field when a view is
 * missing or of another type. No listener is attached here, so unbind only checks that it has not
 * already run, then nulls the activity reference and all twelve fields.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class BlueToothResultActivity_ViewBinding implements Unbinder {
  private BlueToothResultActivity target;

  public BlueToothResultActivity_ViewBinding(BlueToothResultActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BlueToothResultActivity_ViewBinding(BlueToothResultActivity target, View source) {
    this.target = target;

    // titleBar is cast to TitleBarLayout, so the layout's title_bar element must be that class or
    // a subclass.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvCompleteDocumentation = Utils.findRequiredViewAsType(source, R.id.tv_complete_documentation, "field 'tvCompleteDocumentation'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCm = Utils.findRequiredViewAsType(source, R.id.tv_cm, "field 'tvCm'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvSystolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_systolic_pressure, "field 'tvSystolicPressure'", TextView.class);
    target.tvDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_pressure, "field 'tvDiastolicPressure'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvOrthoArteriotony = Utils.findRequiredViewAsType(source, R.id.tv_ortho_arteriotony, "field 'tvOrthoArteriotony'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llytMessage = Utils.findRequiredViewAsType(source, R.id.llyt_message, "field 'llytMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlueToothResultActivity target = this.target;
    // Because target is set to null next, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCompleteDocumentation = null;
    target.tvName = null;
    target.tvCm = null;
    target.tvAge = null;
    target.tvKg = null;
    target.tvSystolicPressure = null;
    target.tvDiastolicPressure = null;
    target.tvHeartRate = null;
    target.tvOrthoArteriotony = null;
    target.tvTime = null;
    target.llytMessage = null;
  }
}

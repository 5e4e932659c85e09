/*
 * Binds the measuring-result screen's views to fields of a MeasuringResultActivity and clears them
 * again. The constructor looks up each view by id in the source view, stores it in the activity
 * field, and sends clicks on tv_complete_documentation to the activity's no-argument onClick.
 * unbind reverses this and may run only once, after the constructor, because it reads the target
 * and the clickable view that the constructor stored.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MeasuringResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MeasuringResultActivity target;

  /**
   * Only the clickable view is kept here, so unbind can still remove its listener after the
   * activity field has been nulled.
   */
  private View tvCompleteDocumentationView;

  /**
   * Uses the window's decor view as the lookup root, so every required id must exist somewhere in
   * the activity's content.
   */
  public MeasuringResultActivity_ViewBinding(MeasuringResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasuringResultActivity_ViewBinding(final MeasuringResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // Fetched as a plain View first because the same instance is cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_complete_documentation, "field 'tvCompleteDocumentation' and method 'onClick'");
    target.tvCompleteDocumentation = Utils.castView(view, R.id.tv_complete_documentation, "field 'tvCompleteDocumentation'", TextView.class);
    tvCompleteDocumentationView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCm = Utils.findRequiredViewAsType(source, R.id.tv_cm, "field 'tvCm'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvSystolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_systolic_pressure, "field 'tvSystolicPressure'", TextView.class);
    target.tvDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_pressure, "field 'tvDiastolicPressure'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvOrthoArteriotony = Utils.findRequiredViewAsType(source, R.id.tv_ortho_arteriotony, "field 'tvOrthoArteriotony'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasuringResultActivity target = this.target;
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

    tvCompleteDocumentationView.setOnClickListener(null);
    tvCompleteDocumentationView = null;
  }
}

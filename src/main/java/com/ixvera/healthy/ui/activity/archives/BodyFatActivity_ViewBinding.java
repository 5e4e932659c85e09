/*
 * Generated ButterKnife binder that connects BodyFatActivity to its layout. The constructor looks
 * up every bound id under a root view, casts it and assigns it straight into the activity's
 * package-private fields. For the six clickable ids it also installs a DebouncingOnClickListener
 * that passes the tapped view to target.onClick, which then switches on the view id. References to
 * those six views are kept so unbind can detach their listeners. unbind nulls every field and the
 * target, and a second call throws IllegalStateException.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class BodyFatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings have already been
   * cleared.
   */
  private BodyFatActivity target;

  /**
   * Kept only so unbind can remove the listeners installed on these views, since the activity's
   * own fields are nulled before the listeners are detached.
   */
  private View backClickView;
  private View rightTitleClickView;
  private View documentationClickView;
  private View measureClickView;
  private View chartClickView;
  private View reportClickView;

  public BodyFatActivity_ViewBinding(BodyFatActivity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // content view is in place; otherwise findRequiredView fails on the first id.
    this(target, target.getWindow().getDecorView());
  }

  public BodyFatActivity_ViewBinding(final BodyFatActivity target, View source) {
    this.target = target;

    View view;
    // Clickable ids are first looked up as a plain View, so the same reference can carry the
    // listener, and then cast to the field type; the description string goes into the exception
    // that Utils throws if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts to the main thread
    // has run, so taps in quick succession reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no extra reference.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fat_documentation, "field 'tvFatDocumentation' and method 'onClick'");
    target.tvFatDocumentation = Utils.castView(view, R.id.tv_fat_documentation, "field 'tvFatDocumentation'", TextView.class);
    documentationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCm = Utils.findRequiredViewAsType(source, R.id.tv_cm, "field 'tvCm'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvFatWeight = Utils.findRequiredViewAsType(source, R.id.tv_fat_weight, "field 'tvFatWeight'", TextView.class);
    target.tvFatBmi = Utils.findRequiredViewAsType(source, R.id.tv_fat_bmi, "field 'tvFatBmi'", TextView.class);
    target.tvFatIndex = Utils.findRequiredViewAsType(source, R.id.tv_fat_index, "field 'tvFatIndex'", TextView.class);
    target.tvFatVisceral = Utils.findRequiredViewAsType(source, R.id.tv_fat_visceral, "field 'tvFatVisceral'", TextView.class);
    target.tvFatMoisture = Utils.findRequiredViewAsType(source, R.id.tv_fat_moisture, "field 'tvFatMoisture'", TextView.class);
    target.tvFatMuscle = Utils.findRequiredViewAsType(source, R.id.tv_fat_muscle, "field 'tvFatMuscle'", TextView.class);
    target.tvFatProtein = Utils.findRequiredViewAsType(source, R.id.tv_fat_protein, "field 'tvFatProtein'", TextView.class);
    target.tvFatScore = Utils.findRequiredViewAsType(source, R.id.tv_fat_score, "field 'tvFatScore'", TextView.class);
    target.tvFatAge = Utils.findRequiredViewAsType(source, R.id.tv_fat_age, "field 'tvFatAge'", TextView.class);
    target.tvFatState = Utils.findRequiredViewAsType(source, R.id.tv_fat_state, "field 'tvFatState'", TextView.class);
    target.tvFatTime = Utils.findRequiredViewAsType(source, R.id.tv_fat_time, "field 'tvFatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_fat_measure, "field 'llytFatMeasure' and method 'onClick'");
    target.llytFatMeasure = Utils.castView(view, R.id.llyt_fat_measure, "field 'llytFatMeasure'", LinearLayout.class);
    measureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_fat_chart, "field 'llytFatChart' and method 'onClick'");
    target.llytFatChart = Utils.castView(view, R.id.llyt_fat_chart, "field 'llytFatChart'", LinearLayout.class);
    chartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_fat_report, "field 'llytFatReport' and method 'onClick'");
    target.llytFatReport = Utils.castView(view, R.id.llyt_fat_report, "field 'llytFatReport'", LinearLayout.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFatBasal = Utils.findRequiredViewAsType(source, R.id.tv_fat_basal, "field 'tvFatBasal'", TextView.class);
    target.tvFatProteinRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_protein_rate, "field 'tvFatProteinRate'", TextView.class);
    target.tvFatToWei = Utils.findRequiredViewAsType(source, R.id.tv_fat_to_wei, "field 'tvFatToWei'", TextView.class);
    target.tvFatItemBmiRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_bmi_res, "field 'tvFatItemBmiRes'", TextView.class);
    target.tvFatItemIndexRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_index_res, "field 'tvFatItemIndexRes'", TextView.class);
    target.tvFatItemWeightRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_weight_res, "field 'tvFatItemWeightRes'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyFatActivity target = this.target;
    // Guards against unbinding twice; target is cleared before anything else, so the guard trips
    // on every repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvFatDocumentation = null;
    target.tvName = null;
    target.tvCm = null;
    target.tvAge = null;
    target.tvKg = null;
    target.tvFatWeight = null;
    target.tvFatBmi = null;
    target.tvFatIndex = null;
    target.tvFatVisceral = null;
    target.tvFatMoisture = null;
    target.tvFatMuscle = null;
    target.tvFatProtein = null;
    target.tvFatScore = null;
    target.tvFatAge = null;
    target.tvFatState = null;
    target.tvFatTime = null;
    target.llytFatMeasure = null;
    target.llytFatChart = null;
    target.llytFatReport = null;
    target.tvFatBasal = null;
    target.tvFatProteinRate = null;
    target.tvFatToWei = null;
    target.tvFatItemBmiRes = null;
    target.tvFatItemIndexRes = null;
    target.tvFatItemWeightRes = null;

    // Removing the listeners breaks each view's link back to the captured target, since every
    // listener calls target.onClick.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightTitleClickView.setOnClickListener(null);
    rightTitleClickView = null;
    documentationClickView.setOnClickListener(null);
    documentationClickView = null;
    measureClickView.setOnClickListener(null);
    measureClickView = null;
    chartClickView.setOnClickListener(null);
    chartClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}

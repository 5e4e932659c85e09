/*
 * Connects the fields of a WeightResultActivity to the views of its layout, and later disconnects
 * them. The constructor looks up each required view by resource id and casts it to the field's
 * declared type. It stores each view on the activity and attaches a click listener to the back
 * row. unbind reverses this: it clears every bound field and the listener, and it may run only
 * once per binding.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class WeightResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private WeightResultActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set on the back row.
   */
  private View backView;

  /**
   * Binds against the window's decor view, so every id below must exist in the activity's inflated
   * content. Call this after the content view is set, or the required lookups fail.
   */
  public WeightResultActivity_ViewBinding(WeightResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets the same binding run against any view tree that contains these ids,
   * not only the activity window.
   */
  public WeightResultActivity_ViewBinding(final WeightResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent from source.
    // The view is fetched as a plain View first, so one reference can serve the field, the stored
    // backView and the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps. It forwards to the activity's
    // no-argument onClick, so that handler is not told which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each remaining lookup finds and casts in one step. A view whose class does not match the
    // requested type fails here, rather than later when the field is used.
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
    target.tvMeasureNum = Utils.findRequiredViewAsType(source, R.id.tv_measure_num, "field 'tvMeasureNum'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'tvMeasureUnit'", TextView.class);
    target.relativeResultsNum = Utils.findRequiredViewAsType(source, R.id.relative_results_num, "field 'relativeResultsNum'", RelativeLayout.class);
    target.tvMeasureOf = Utils.findRequiredViewAsType(source, R.id.tv_measure_of, "field 'tvMeasureOf'", TextView.class);
    target.tvBloodState = Utils.findRequiredViewAsType(source, R.id.tv_blood_state, "field 'tvBloodState'", TextView.class);
    target.tvBloodTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_time, "field 'tvBloodTime'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvFatItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_weight, "field 'tvFatItemWeight'", TextView.class);
    target.tvFatItemBmi = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_bmi, "field 'tvFatItemBmi'", TextView.class);
    target.tvFatItemBmiRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_bmi_res, "field 'tvFatItemBmiRes'", TextView.class);
    target.tvFatItemIndex = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_index, "field 'tvFatItemIndex'", TextView.class);
    target.tvFatItemIndexRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_index_res, "field 'tvFatItemIndexRes'", TextView.class);
    target.tvFatItemMuscleRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_muscle_rate, "field 'tvFatItemMuscleRate'", TextView.class);
    target.tvFatItemProteinRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_protein_rate, "field 'tvFatItemProteinRate'", TextView.class);
    target.tvFatItemBasal = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_basal, "field 'tvFatItemBasal'", TextView.class);
    target.tvFatItemMuscle = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_muscle, "field 'tvFatItemMuscle'", TextView.class);
    target.tvFatItemProtein = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_protein, "field 'tvFatItemProtein'", TextView.class);
    target.tvFatItemMoisture = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_moisture, "field 'tvFatItemMoisture'", TextView.class);
    target.tvFatItemVisceral = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_visceral, "field 'tvFatItemVisceral'", TextView.class);
    target.tvFatItemScore = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_score, "field 'tvFatItemScore'", TextView.class);
    target.tvFatItemAge = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_age, "field 'tvFatItemAge'", TextView.class);
    target.linearFat = Utils.findRequiredViewAsType(source, R.id.linear_fat, "field 'linearFat'", LinearLayout.class);
    target.tvResultInstruc = Utils.findRequiredViewAsType(source, R.id.tv_result_instruc, "field 'tvResultInstruc'", TextView.class);
    target.tvFatItemWeightRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_weight_res, "field 'tvFatItemWeightRes'", TextView.class);
  }

  /**
   * Must be called at most once. It checks the target first, then clears the fields, then removes
   * the listener.
   */
  @Override
  public void unbind() {
    WeightResultActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Any code that
    // reads these fields after unbind sees null.
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvHomeTop = null;
    target.tvMeasureNum = null;
    target.tvMeasureUnit = null;
    target.relativeResultsNum = null;
    target.tvMeasureOf = null;
    target.tvBloodState = null;
    target.tvBloodTime = null;
    target.tvPersonName = null;
    target.tvFatItemWeight = null;
    target.tvFatItemBmi = null;
    target.tvFatItemBmiRes = null;
    target.tvFatItemIndex = null;
    target.tvFatItemIndexRes = null;
    target.tvFatItemMuscleRate = null;
    target.tvFatItemProteinRate = null;
    target.tvFatItemBasal = null;
    target.tvFatItemMuscle = null;
    target.tvFatItemProtein = null;
    target.tvFatItemMoisture = null;
    target.tvFatItemVisceral = null;
    target.tvFatItemScore = null;
    target.tvFatItemAge = null;
    target.linearFat = null;
    target.tvResultInstruc = null;
    target.tvFatItemWeightRes = null;

    // The listener's anonymous class holds the activity. Removing it from the back row lets that
    // view stop referencing the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

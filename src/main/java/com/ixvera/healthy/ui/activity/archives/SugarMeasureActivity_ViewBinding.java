/*
 * Connects SugarMeasureActivity to its layout: each view id is looked up in the given root and
 * stored in the matching activity field, covering the title, the measured value and unit, state
 * and time texts, the person name and the set of body-fat item texts with their container. The
 * back row is the only view given a click listener, and it calls the activity's no-argument
 * onClick. unbind clears every field it set and detaches that listener, so the activity no longer
 * references its views afterwards.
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

public class SugarMeasureActivity_ViewBinding implements Unbinder {
    private SugarMeasureActivity target;

    private View rlBackView;

    public SugarMeasureActivity_ViewBinding(SugarMeasureActivity target) {
        // The one-argument form uses the window's decor view as the search root, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SugarMeasureActivity_ViewBinding(final SugarMeasureActivity target, View source) {
        this.target = target;

        View view;
        // The back row is both stored and wired for clicks, so it is looked up once and the same
        // view is kept in rlBackView for unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The listener filters rapid repeat clicks and passes no view to onClick, unlike the add
        // row binding, which forwards the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Each lookup is required: a missing id or a view of another type fails at bind time,
        // naming the field in the message, rather than leaving a null field for later code.
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvMeasureNum = Utils.findRequiredViewAsType(source, R.id.tv_measure_num, "field 'tvMeasureNum'", TextView.class);
        target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'tvMeasureUnit'", TextView.class);
        target.relativeResultsNum = Utils.findRequiredViewAsType(source, R.id.relative_results_num, "field 'relativeResultsNum'", RelativeLayout.class);
        target.tvMeasureOf = Utils.findRequiredViewAsType(source, R.id.tv_measure_of, "field 'tvMeasureOf'", TextView.class);
        target.tvBloodState = Utils.findRequiredViewAsType(source, R.id.tv_blood_state, "field 'tvBloodState'", TextView.class);
        target.tvBloodTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_time, "field 'tvBloodTime'", TextView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvFatItemWeight = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_weight, "field 'tvFatItemWeight'", TextView.class);
        target.tvFatItemBmi = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_bmi, "field 'tvFatItemBmi'", TextView.class);
        target.tvFatItemIndex = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_index, "field 'tvFatItemIndex'", TextView.class);
        target.tvFatItemVisceral = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_visceral, "field 'tvFatItemVisceral'", TextView.class);
        target.tvFatItemMoisture = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_moisture, "field 'tvFatItemMoisture'", TextView.class);
        target.tvFatItemMuscle = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_muscle, "field 'tvFatItemMuscle'", TextView.class);
        target.tvFatItemProtein = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_protein, "field 'tvFatItemProtein'", TextView.class);
        target.tvFatItemScore = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_score, "field 'tvFatItemScore'", TextView.class);
        target.tvFatItemAge = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_age, "field 'tvFatItemAge'", TextView.class);
        // The only container bound here; the rest of the body-fat group are text views.
        target.linearFat = Utils.findRequiredViewAsType(source, R.id.linear_fat, "field 'linearFat'", LinearLayout.class);
        target.tvFatItemMuscleRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_muscle_rate, "field 'tvFatItemMuscleRate'", TextView.class);
        target.tvFatItemProteinRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_protein_rate, "field 'tvFatItemProteinRate'", TextView.class);
        target.tvFatItemBasal = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_basal, "field 'tvFatItemBasal'", TextView.class);
        target.tvFatItemBmiRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_bmi_res, "field 'tvFatItemBmiRes'", TextView.class);
        target.tvFatItemIndexRes = Utils.findRequiredViewAsType(source, R.id.tv_fat_item_index_res, "field 'tvFatItemIndexRes'", TextView.class);
    }

    @Override
    public void unbind() {
        SugarMeasureActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.centerTitle = null;
        target.tvMeasureNum = null;
        target.tvMeasureUnit = null;
        target.relativeResultsNum = null;
        target.tvMeasureOf = null;
        target.tvBloodState = null;
        target.tvBloodTime = null;
        target.tvPersonName = null;
        target.tvFatItemWeight = null;
        target.tvFatItemBmi = null;
        target.tvFatItemIndex = null;
        target.tvFatItemVisceral = null;
        target.tvFatItemMoisture = null;
        target.tvFatItemMuscle = null;
        target.tvFatItemProtein = null;
        target.tvFatItemScore = null;
        target.tvFatItemAge = null;
        target.linearFat = null;
        target.tvFatItemMuscleRate = null;
        target.tvFatItemProteinRate = null;
        target.tvFatItemBasal = null;
        target.tvFatItemBmiRes = null;
        target.tvFatItemIndexRes = null;

        // Detaching the listener drops the reference its anonymous class holds to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}

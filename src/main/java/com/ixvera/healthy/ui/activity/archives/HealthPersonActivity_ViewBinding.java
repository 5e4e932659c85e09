/*
 * Connects the sixteen @BindView fields of HealthPersonActivity to views found by id in a root
 * view, and clears them all again in unbind. No click listeners are set here, because the activity
 * installs its own listeners in initView.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;

/**
 * Holds the activity only between construction and unbind; unbind drops this reference.
 */
public class HealthPersonActivity_ViewBinding implements Unbinder {
  private HealthPersonActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this constructor runs.
   */
  public HealthPersonActivity_ViewBinding(HealthPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthPersonActivity_ViewBinding(HealthPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    target.tvBicepsCircumference = Utils.findRequiredViewAsType(source, R.id.tv_biceps_circumference, "field 'tvBicepsCircumference'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHipline = Utils.findRequiredViewAsType(source, R.id.tv_hipline, "field 'tvHipline'", TextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", TextView.class);
    target.tvPreviousHistory = Utils.findRequiredViewAsType(source, R.id.tv_previous_history, "field 'tvPreviousHistory'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  /**
   * Releases the activity's view references so they are not kept after teardown.
   */
  @Override
  public void unbind() {
    HealthPersonActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_text = null;
    target.center_title = null;
    target.rl_back = null;
    target.ivHead = null;
    target.tvSex = null;
    target.tvHeight = null;
    target.tvWaistline = null;
    target.tvBicepsCircumference = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHipline = null;
    target.tvThigh = null;
    target.tvPreviousHistory = null;
    target.tvFamilyHistory = null;
    target.tvAllergy = null;
    target.tvName = null;
  }
}

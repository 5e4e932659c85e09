/*
 * Connects HealthRecordActivity's bound fields to views found by id, and gives its six clickable
 * rows debouncing listeners that all call the activity's onClick. Each clickable view is also kept
 * in a private field, because unbind nulls the activity's fields first and still has to detach the
 * listeners. unbind clears the fields, removes every listener and drops the activity, and it can
 * run only once.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; the listeners below capture the constructor's final target parameter
   * instead of reading this field.
   */
  private HealthRecordActivity target;

  /**
   * These six references let unbind remove the listeners even after the activity's own fields have
   * been set to null.
   */
  private View llytHeadClickView;
  private View llytInspectionClickView;
  private View llytExaminationClickView;
  private View llytRecordClickView;
  private View llytRecordsClickView;
  private View llytMedicalRecordsClickView;

  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordActivity_ViewBinding(final HealthRecordActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then reused for the typed field, the stored click reference and
    // the listener. The message text names both the field and the method if the id is missing.
    view = Utils.findRequiredView(source, R.id.llyt_head, "field 'llytHead' and method 'onClick'");
    target.llytHead = Utils.castView(view, R.id.llyt_head, "field 'llytHead'", LinearLayout.class);
    llytHeadClickView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap runs onClick only once and starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged, so onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_inspection, "field 'llytInspection' and method 'onClick'");
    target.llytInspection = Utils.castView(view, R.id.llyt_inspection, "field 'llytInspection'", LinearLayout.class);
    llytInspectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No type cast is needed here, because the field is declared as a plain View.
    target.viewHeight = Utils.findRequiredView(source, R.id.view_top, "field 'viewHeight'");
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.mDayCheck = Utils.findRequiredViewAsType(source, R.id.tv_day_check, "field 'mDayCheck'", TextView.class);
    target.mBodyCheckLog = Utils.findRequiredViewAsType(source, R.id.tv_body_check_log, "field 'mBodyCheckLog'", TextView.class);
    target.mSeeDoctorLog = Utils.findRequiredViewAsType(source, R.id.tv_see_doctor_log, "field 'mSeeDoctorLog'", TextView.class);
    target.mUseDrugLog = Utils.findRequiredViewAsType(source, R.id.tv_use_drug_log, "field 'mUseDrugLog'", TextView.class);
    // The remaining four rows repeat the same pattern: find, cast, remember the view, attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.llyt_examination, "field 'llytExamination' and method 'onClick'");
    target.llytExamination = Utils.castView(view, R.id.llyt_examination, "field 'llytExamination'", LinearLayout.class);
    llytExaminationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_record, "field 'llytRecord' and method 'onClick'");
    target.llytRecord = Utils.castView(view, R.id.llyt_record, "field 'llytRecord'", LinearLayout.class);
    llytRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_records, "field 'llytRecords' and method 'onClick'");
    target.llytRecords = Utils.castView(view, R.id.llyt_records, "field 'llytRecords'", LinearLayout.class);
    llytRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_medical_records, "field 'llytMedicalRecords' and method 'onClick'");
    target.llytMedicalRecords = Utils.castView(view, R.id.llyt_medical_records, "field 'llytMedicalRecords'", LinearLayout.class);
    llytMedicalRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRecordActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytHead = null;
    target.llytInspection = null;
    target.viewHeight = null;
    target.rlBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_weight = null;
    target.mDayCheck = null;
    target.mBodyCheckLog = null;
    target.mSeeDoctorLog = null;
    target.mUseDrugLog = null;
    target.llytExamination = null;
    target.llytRecord = null;
    target.llytRecords = null;
    target.llytMedicalRecords = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // the captured target, so the views no longer keep the activity reachable.
    llytHeadClickView.setOnClickListener(null);
    llytHeadClickView = null;
    llytInspectionClickView.setOnClickListener(null);
    llytInspectionClickView = null;
    llytExaminationClickView.setOnClickListener(null);
    llytExaminationClickView = null;
    llytRecordClickView.setOnClickListener(null);
    llytRecordClickView = null;
    llytRecordsClickView.setOnClickListener(null);
    llytRecordsClickView = null;
    llytMedicalRecordsClickView.setOnClickListener(null);
    llytMedicalRecordsClickView = null;
  }
}

/*
 * Connects ECGActivity's view fields and click handler to its layout through ButterKnife. The
 * constructor looks up eleven field views by id. Three views, rell_examine, llyt and tv_ecg_record
 * (the last bound only for clicks), get listeners that forward to the activity's single
 * onClick(View), which switches on the clicked id. Those three views are also kept in this object
 * so unbind can detach their listeners after clearing the fields.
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

public class ECGActivity_ViewBinding implements Unbinder {
  private ECGActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field is cleared separately.
   */
  private View rellExamineView;

  private View llytView;

  private View ecgRecordView;

  public ECGActivity_ViewBinding(ECGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it to call onClick.
   */
  public ECGActivity_ViewBinding(final ECGActivity target, View source) {
    this.target = target;

    View view;
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rell_examine, "field 'rell_examine' and method 'onClick'");
    target.rell_examine = view;
    rellExamineView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
    target.tv_kg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tv_kg'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt, "field 'llyt' and method 'onClick'");
    // castView checks that the found view is a LinearLayout, while the same untyped view is kept
    // for the listener.
    target.llyt = Utils.castView(view, R.id.llyt, "field 'llyt'", LinearLayout.class);
    llytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_ecg_record has no activity field, so this reference is the only handle to it.
    view = Utils.findRequiredView(source, R.id.tv_ecg_record, "method 'onClick'");
    ecgRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ECGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rell_examine = null;
    target.centerTit = null;
    target.tv_kg = null;
    target.tv_age = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_describe = null;
    target.image = null;
    target.llyt = null;
    target.tv_time = null;

    // Removing listeners stops a click after unbind from calling onClick on an activity whose
    // fields are now null.
    rellExamineView.setOnClickListener(null);
    rellExamineView = null;
    llytView.setOnClickListener(null);
    llytView = null;
    ecgRecordView.setOnClickListener(null);
    ecgRecordView = null;
  }
}

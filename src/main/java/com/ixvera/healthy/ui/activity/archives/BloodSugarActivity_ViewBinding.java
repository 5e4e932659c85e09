/*
 * Finds BloodSugarActivity's views under a given root view and stores them in the activity's
 * fields. It also wires five of them, the documentation text, the measure, chart and report rows,
 * and the back area, to the activity's one onClick. Each clickable view is also kept in a field
 * here so that unbind can later remove its listener. unbind undoes all of this: it clears every
 * activity field and detaches every listener, and it may run only once.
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

public class BloodSugarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private BloodSugarActivity target;

  /**
   * Keeps the view found at tv_sugar_documentation so that unbind can clear its click listener.
   * view7f0902e7, view7f0902e6, view7f0902e8 and view7f090421 do the same for the measure, chart
   * and report rows and the back area.
   */
  private View view7f090722;

  private View view7f0902e7;

  private View view7f0902e6;

  private View view7f0902e8;

  private View view7f090421;

  /**
   * Uses the window's decor view as the search root, so the whole content hierarchy is searched.
   * The activity's layout must already be set, or the required views are not found.
   */
  public BloodSugarActivity_ViewBinding(BloodSugarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodSugarActivity_ViewBinding(final BloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent
    // under source. The same view is then cast to TextView and stored both on the target and here.
    view = Utils.findRequiredView(source, R.id.tv_sugar_documentation, "field 'tvSugarDocumentation' and method 'onClick'");
    target.tvSugarDocumentation = Utils.castView(view, R.id.tv_sugar_documentation, "field 'tvSugarDocumentation'", TextView.class);
    view7f090722 = view;
    // Every click listener here forwards to the same target.onClick, so the activity must tell the
    // five views apart by the view passed in, for example by its id. The debouncing listener drops
    // a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCm = Utils.findRequiredViewAsType(source, R.id.tv_cm, "field 'tvCm'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvBloodSu = Utils.findRequiredViewAsType(source, R.id.tv_blood_su, "field 'tvBloodSu'", TextView.class);
    target.tvBloodUnit = Utils.findRequiredViewAsType(source, R.id.tv_blood_unit, "field 'tvBloodUnit'", TextView.class);
    target.tvBloodState = Utils.findRequiredViewAsType(source, R.id.tv_blood_state, "field 'tvBloodState'", TextView.class);
    target.tvBloodTime = Utils.findRequiredViewAsType(source, R.id.tv_blood_time, "field 'tvBloodTime'", TextView.class);
    target.ivSugarJc = Utils.findRequiredViewAsType(source, R.id.iv_sugar_jc, "field 'ivSugarJc'", ImageView.class);
    target.tvSugarCl = Utils.findRequiredViewAsType(source, R.id.tv_sugar_cl, "field 'tvSugarCl'", TextView.class);
    target.tvSugarDeCl = Utils.findRequiredViewAsType(source, R.id.tv_sugar_de_cl, "field 'tvSugarDeCl'", TextView.class);
    // The rows are cast to LinearLayout, so if the layout changes one of them to another view
    // type, binding fails at this point.
    view = Utils.findRequiredView(source, R.id.llyt_sugar_measure, "field 'llytSugarMeasure' and method 'onClick'");
    target.llytSugarMeasure = Utils.castView(view, R.id.llyt_sugar_measure, "field 'llytSugarMeasure'", LinearLayout.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSugarChart = Utils.findRequiredViewAsType(source, R.id.tv_sugar_chart, "field 'tvSugarChart'", TextView.class);
    target.tvSugarDeChart = Utils.findRequiredViewAsType(source, R.id.tv_sugar_de_chart, "field 'tvSugarDeChart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_sugar_chart, "field 'llytSugarChart' and method 'onClick'");
    target.llytSugarChart = Utils.castView(view, R.id.llyt_sugar_chart, "field 'llytSugarChart'", LinearLayout.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSugarReport = Utils.findRequiredViewAsType(source, R.id.tv_sugar_report, "field 'tvSugarReport'", TextView.class);
    target.tvSugarDeReport = Utils.findRequiredViewAsType(source, R.id.tv_sugar_de_report, "field 'tvSugarDeReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_sugar_report, "field 'llytSugarReport' and method 'onClick'");
    target.llytSugarReport = Utils.castView(view, R.id.llyt_sugar_report, "field 'llytSugarReport'", LinearLayout.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDateNew = Utils.findRequiredViewAsType(source, R.id.tv_date_new, "field 'tvDateNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the activity's fields can still be cleared after
    // this.target is set to null.
    BloodSugarActivity target = this.target;
    // A second unbind call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSugarDocumentation = null;
    target.tvName = null;
    target.tvCm = null;
    target.tvAge = null;
    target.tvKg = null;
    target.tvBloodSu = null;
    target.tvBloodUnit = null;
    target.tvBloodState = null;
    target.tvBloodTime = null;
    target.ivSugarJc = null;
    target.tvSugarCl = null;
    target.tvSugarDeCl = null;
    target.llytSugarMeasure = null;
    target.tvSugarChart = null;
    target.tvSugarDeChart = null;
    target.llytSugarChart = null;
    target.tvSugarReport = null;
    target.tvSugarDeReport = null;
    target.llytSugarReport = null;
    target.tvDateNew = null;
    target.rlBack = null;
    target.centerTitle = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // cleared. Each view reference is then dropped.
    view7f090722.setOnClickListener(null);
    view7f090722 = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}

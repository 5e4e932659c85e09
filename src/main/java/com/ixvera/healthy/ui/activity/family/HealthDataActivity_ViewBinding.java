/*
 * Binds HealthDataActivity's views from its layout. The constructor looks up eight required views
 * by id, stores them in the activity's fields, and wires the three row containers to the
 * activity's single onClick through debouncing listeners. It keeps its own references to those
 * three rows, so unbind() can detach their listeners after the activity's fields are nulled.
 * unbind() may run only once; a second call throws because target is already null.
 */
package com.ixvera.healthy.ui.activity.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class HealthDataActivity_ViewBinding implements Unbinder {
  private HealthDataActivity target;

  private View relativeInspectView;

  private View relativeMedicView;

  private View relativeSeeView;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // activity's content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.relative_inspect, "field 'relativeInspect' and method 'onClick'");
    target.relativeInspect = Utils.castView(view, R.id.relative_inspect, "field 'relativeInspect'", RelativeLayout.class);
    relativeInspectView = view;
    // DebouncingOnClickListener lets only one of several rapid clicks through, so a double tap
    // reaches onClick once; onClick tells the three rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataInspect = Utils.findRequiredViewAsType(source, R.id.tv_data_inspect, "field 'tvDataInspect'", TextView.class);
    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recycler_data, "field 'recyclerData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_medic, "field 'relativeMedic' and method 'onClick'");
    target.relativeMedic = Utils.castView(view, R.id.relative_medic, "field 'relativeMedic'", RelativeLayout.class);
    relativeMedicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataMedic = Utils.findRequiredViewAsType(source, R.id.tv_data_medic, "field 'tvDataMedic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_see, "field 'relativeSee' and method 'onClick'");
    target.relativeSee = Utils.castView(view, R.id.relative_see, "field 'relativeSee'", RelativeLayout.class);
    relativeSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataSee = Utils.findRequiredViewAsType(source, R.id.tv_data_see, "field 'tvDataSee'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.titleBar = null;
    target.relativeInspect = null;
    target.tvDataInspect = null;
    target.recyclerData = null;
    target.relativeMedic = null;
    target.tvDataMedic = null;
    target.relativeSee = null;
    target.tvDataSee = null;

    // Listeners are removed through the kept views, since the activity's fields were just set to
    // null.
    relativeInspectView.setOnClickListener(null);
    relativeInspectView = null;
    relativeMedicView.setOnClickListener(null);
    relativeMedicView = null;
    relativeSeeView.setOnClickListener(null);
    relativeSeeView = null;
  }
}

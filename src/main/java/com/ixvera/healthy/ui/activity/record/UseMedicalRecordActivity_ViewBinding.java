/*
 * Binds UseMedicalRecordActivity's time label, list, refresh layout and title bar from its layout.
 * Clicks on the time label and on the add button go to the activity's one onClick through
 * debouncing listeners. The add button has no field in the activity, so only this class keeps a
 * reference to it, which unbind() uses to remove its listener. unbind() nulls the four fields and
 * may run only once.
 */
package com.ixvera.healthy.ui.activity.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseMedicalRecordActivity_ViewBinding implements Unbinder {
  private UseMedicalRecordActivity target;

  private View tvSelectTimeView;

  private View tvAddMedicalView;

  public UseMedicalRecordActivity_ViewBinding(UseMedicalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseMedicalRecordActivity_ViewBinding(final UseMedicalRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'onClick'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMedical = Utils.findRequiredViewAsType(source, R.id.rv_use_medical, "field 'rvMedical'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBarLayout.class);
    // This lookup has no cast and no field assignment; the view is fetched only to carry a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_medical, "method 'onClick'");
    tvAddMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseMedicalRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_time = null;
    target.rvMedical = null;
    target.srlRefresh = null;
    target.title_bar = null;

    // Both listeners are removed through the kept views rather than the activity fields, which are
    // null by this point.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvAddMedicalView.setOnClickListener(null);
    tvAddMedicalView = null;
  }
}

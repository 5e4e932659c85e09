/*
 * Binds LogisticsInformationActivity's views by id. The logistics row and the commit button are
 * stored in the activity and also kept here, and both clicks go to the activity's single onClick,
 * which tells them apart by view id. The title bar and the four text views are only assigned.
 * unbind may run once; it nulls all eight activity fields and then removes the two listeners
 * through the references kept here.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  private LogisticsInformationActivity target;

  private View llytLogisticsView;
  private View btnCommitView;

  /**
   * Uses the decor view as the search root, so call it only after the content view is set.
   */
  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_logistics, "field 'llytLogistics' and method 'onClick'");
    target.llytLogistics = Utils.castView(view, R.id.llyt_logistics, "field 'llytLogistics'", LinearLayout.class);
    llytLogisticsView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // the commit button posts the send-back request once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tAddress = Utils.findRequiredViewAsType(source, R.id.t_address, "field 'tAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_logistics_company = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tv_logistics_company'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticsInformationActivity target = this.target;
    // The cleared target marks this binding as used, so a repeated call throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llytLogistics = null;
    target.btnCommit = null;
    target.tAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tv_no = null;
    target.tv_logistics_company = null;

    // Listeners are detached after the fields are nulled, using the views kept at bind time.
    llytLogisticsView.setOnClickListener(null);
    llytLogisticsView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

/*
 * Connects the measurement screen's title bar, name text and commit button to views under a root
 * view, and forwards commit clicks to the activity's no-argument onClick. Every lookup is
 * required, so a missing id fails at construction. unbind clears the fields and the listener once
 * and throws on a repeat call.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MeasurementActivity_ViewBinding implements Unbinder {
  private MeasurementActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnCommitView;

  public MeasurementActivity_ViewBinding(MeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeasurementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind call reach the exception above.
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

/*
 * Butter Knife binding for SeleDoctorActivity. The constructor looks up each required view under
 * the source view and stores it in the activity's fields, and gives the back button a debounced
 * click listener that calls the activity's onClick. unbind nulls those fields and detaches the
 * listener, and it can run only once.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeleDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SeleDoctorActivity target;

  /**
   * The clicked view is kept here so unbind can remove its listener after the activity field is
   * cleared.
   */
  private View rlBack;

  public SeleDoctorActivity_ViewBinding(SeleDoctorActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SeleDoctorActivity_ViewBinding(final SeleDoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBack = view;
    // Debouncing keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
    target.smlLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeleDoctorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.recyclerView = null;
    target.linearBack = null;
    target.smlLayout = null;

    // Detaching the listener drops its reference to the activity held through target.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}

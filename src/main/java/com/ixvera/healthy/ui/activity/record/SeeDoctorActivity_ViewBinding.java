/*
 * Looks up the see-doctor screen's title bar, tab layout, list and add image inside a root view
 * and stores them in the activity's fields. It also routes taps on the add image to the activity's
 * onClick. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the fields and the listener and may run only once.
 */
package com.ixvera.healthy.ui.activity.record;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;

public class SeeDoctorActivity_ViewBinding implements Unbinder {
  private SeeDoctorActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field is nulled.
   */
  private View ivSeeAddView;

  public SeeDoctorActivity_ViewBinding(SeeDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeDoctorActivity_ViewBinding(final SeeDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tabSee = Utils.findRequiredViewAsType(source, R.id.tab_see, "field 'tabSee'", TabLayout.class);
    target.recyclerSee = Utils.findRequiredViewAsType(source, R.id.recycler_see, "field 'recyclerSee'", RecyclerView.class);
    // Throws, with this description in the message, when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_see_add, "field 'ivSeeAdd' and method 'onClick'");
    target.ivSeeAdd = Utils.castView(view, R.id.iv_see_add, "field 'ivSeeAdd'", ImageView.class);
    ivSeeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SeeDoctorActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabSee = null;
    target.recyclerSee = null;
    target.ivSeeAdd = null;

    ivSeeAddView.setOnClickListener(null);
    ivSeeAddView = null;
  }
}

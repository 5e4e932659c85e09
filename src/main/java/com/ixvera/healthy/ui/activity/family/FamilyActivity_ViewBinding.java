/*
 * Butter Knife binding for FamilyActivity. The constructor looks up each required view under the
 * source view and assigns it to the activity's fields, and gives the rename button a debounced
 * listener that passes the clicked view to the activity's onClick. unbind nulls the fields,
 * removes that listener, and throws if it is called a second time.
 */
package com.ixvera.healthy.ui.activity.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private FamilyActivity target;

  /**
   * The rename button is kept here so unbind can remove its listener after the activity field is
   * nulled.
   */
  private View tvFamilyModify;

  public FamilyActivity_ViewBinding(FamilyActivity target) {
    // Uses the window's decor view as the root for finding views when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvFamilyPeople = Utils.findRequiredViewAsType(source, R.id.tv_family_people, "field 'tvFamilyPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_family_modify, "field 'tvFamilyModify' and method 'onClick'");
    target.tvFamilyModify = Utils.castView(view, R.id.tv_family_modify, "field 'tvFamilyModify'", TextView.class);
    tvFamilyModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on the view id can pick the
        // action.
        target.onClick(p0);
      }
    });
    target.recyclerFamily = Utils.findRequiredViewAsType(source, R.id.recycler_family, "field 'recyclerFamily'", RecyclerView.class);
    target.tvFamilyAudit = Utils.findRequiredViewAsType(source, R.id.tv_family_audit, "field 'tvFamilyAudit'", TextView.class);
    target.recyclerAudit = Utils.findRequiredViewAsType(source, R.id.recycler_audit, "field 'recyclerAudit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail when it removes the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvFamilyPeople = null;
    target.tvFamilyModify = null;
    target.recyclerFamily = null;
    target.tvFamilyAudit = null;
    target.recyclerAudit = null;

    tvFamilyModify.setOnClickListener(null);
    tvFamilyModify = null;
  }
}

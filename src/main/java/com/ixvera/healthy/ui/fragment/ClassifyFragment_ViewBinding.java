/*
 * Butter Knife binder for ClassifyFragment: the constructor finds four views in the inflated
 * layout by id and assigns them to the fragment's bound fields, and unbind sets those fields and
 * the stored target back to null.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.LazyViewPager;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tabUserOrder = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabUserOrder'", TabLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.vpUserOrder = Utils.findRequiredViewAsType(source, R.id.vp_user_order, "field 'vpUserOrder'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // unbind can run once; a second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabUserOrder = null;
    target.viewTop = null;
    target.vpUserOrder = null;
  }
}

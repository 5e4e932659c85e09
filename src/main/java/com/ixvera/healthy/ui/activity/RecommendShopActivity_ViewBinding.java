/*
 * Binds the title bar, tab strip and pager of the recommended-shop screen to the activity's
 * fields. unbind nulls them again and throws if it is called a second time.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.LazyViewPager;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;

public class RecommendShopActivity_ViewBinding implements Unbinder {
  private RecommendShopActivity target;

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendShopActivity_ViewBinding(RecommendShopActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    RecommendShopActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tab = null;
    target.vpContent = null;
  }
}

/*
 * Finds the title bar, list and refresh layout of the logistics selection screen in a view tree
 * and assigns them to the activity's fields. unbind nulls them and throws if it is called a second
 * time. The one-argument constructor searches the activity window's decor view.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectLogisticsActivity_ViewBinding implements Unbinder {
  private SelectLogisticsActivity target;

  public SelectLogisticsActivity_ViewBinding(SelectLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLogisticsActivity_ViewBinding(SelectLogisticsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcl = null;
    target.sml = null;
  }
}

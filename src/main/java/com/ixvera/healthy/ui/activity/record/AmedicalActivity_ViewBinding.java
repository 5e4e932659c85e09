/*
 * ButterKnife binding for AmedicalActivity that finds the title bar and recycler view in the given
 * root view (by default the activity's decor view) and assigns them to the activity's fields.
 * unbind sets both fields to null and throws if the bindings were already cleared.
 */
package com.ixvera.healthy.ui.activity.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AmedicalActivity_ViewBinding implements Unbinder {
  private AmedicalActivity target;

  public AmedicalActivity_ViewBinding(AmedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmedicalActivity_ViewBinding(AmedicalActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AmedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}

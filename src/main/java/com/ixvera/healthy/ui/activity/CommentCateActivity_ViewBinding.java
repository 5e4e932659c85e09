/*
 * Fills CommentCateActivity's title bar and list fields from its layout for ButterKnife, and nulls
 * them again on unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CommentCateActivity_ViewBinding implements Unbinder {
  private CommentCateActivity target;

  @UiThread
  public CommentCateActivity_ViewBinding(CommentCateActivity target) {
    // The one-argument form searches the window's decor view, so it only finds views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCateActivity_ViewBinding(CommentCateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCateActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcl = null;
  }
}

/*
 * Binds MessListActivity's title bar and recycler view from a root view, which defaults to the
 * window's decor view, and sets both fields back to null on unbind.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MessListActivity_ViewBinding implements Unbinder {
  private MessListActivity target;

  public MessListActivity_ViewBinding(MessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessListActivity_ViewBinding(MessListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // If the id is missing or the view is not a RecyclerView, findRequiredViewAsType throws and
    // names the field in its message.
    target.recyclerMess = Utils.findRequiredViewAsType(source, R.id.recycler_mess, "field 'recyclerMess'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessListActivity target = this.target;
    // The stored target is set to null on the first unbind, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerMess = null;
  }
}

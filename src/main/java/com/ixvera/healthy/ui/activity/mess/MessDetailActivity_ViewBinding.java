/*
 * Binds MessDetailActivity's four view fields by finding their ids under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MessDetailActivity_ViewBinding implements Unbinder {
  private MessDetailActivity target;

  public MessDetailActivity_ViewBinding(MessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessDetailActivity_ViewBinding(MessDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvMessDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_mess_detail_title, "field 'tvMessDetailTitle'", TextView.class);
    target.tvMessDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_mess_detail_time, "field 'tvMessDetailTime'", TextView.class);
    target.tvMessDetail = Utils.findRequiredViewAsType(source, R.id.tv_mess_detail, "field 'tvMessDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    MessDetailActivity target = this.target;
    // The stored target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMessDetailTitle = null;
    target.tvMessDetailTime = null;
    target.tvMessDetail = null;
  }
}

/*
 * Fills and clears AboutWebActivity's two bound view fields. The one-argument constructor searches
 * the activity's window decor view. The two-argument one searches the given view and fails if
 * either view is missing or has the wrong type.
 */
package com.ixvera.healthy.ui.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AboutWebActivity_ViewBinding implements Unbinder {
  private AboutWebActivity target;

  public AboutWebActivity_ViewBinding(AboutWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutWebActivity_ViewBinding(AboutWebActivity target, View source) {
    this.target = target;

    target.mWebTopProgress = Utils.findRequiredViewAsType(source, R.id.web_top_progress, "field 'mWebTopProgress'", TopProgressWebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  public void unbind() {
    AboutWebActivity target = this.target;
    // unbind may run only once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebTopProgress = null;
    target.mTitleBar = null;
  }
}

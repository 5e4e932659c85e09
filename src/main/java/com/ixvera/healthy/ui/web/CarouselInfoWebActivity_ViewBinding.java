/*
 * Fills and clears CarouselInfoWebActivity's two bound view fields. The one-argument constructor
 * searches the activity's window decor view. The two-argument one searches the given view and
 * throws if either required view is absent or has the wrong type.
 */
package com.ixvera.healthy.ui.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CarouselInfoWebActivity_ViewBinding implements Unbinder {
  private CarouselInfoWebActivity target;

  public CarouselInfoWebActivity_ViewBinding(CarouselInfoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarouselInfoWebActivity_ViewBinding(CarouselInfoWebActivity target, View source) {
    this.target = target;

    target.mWebTopProgress = Utils.findRequiredViewAsType(source, R.id.web_top_progress, "field 'mWebTopProgress'", TopProgressWebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  public void unbind() {
    CarouselInfoWebActivity target = this.target;
    // Guards against a second unbind: after the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebTopProgress = null;
    target.mTitleBar = null;
  }
}

/*
 * Binds DSActivity's title bar, web view and time label for ButterKnife, and nulls them on unbind.
 * The web view is the com.tencent.smtt.sdk WebView, not android.webkit's, so the layout must
 * declare that class at web_view or binding throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.tencent.smtt.sdk.WebView;

public class DSActivity_ViewBinding implements Unbinder {
  private DSActivity target;

  @UiThread
  public DSActivity_ViewBinding(DSActivity target) {
    // The window's decor view is the search root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DSActivity_ViewBinding(DSActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The type check is against the com.tencent.smtt.sdk WebView, so an android.webkit WebView at
    // this id fails the cast.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSActivity target = this.target;
    // unbind works only once; target is null afterwards and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.tvTime = null;
  }
}

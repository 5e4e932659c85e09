/*
 * Connects BloodWebActivity to its layout: the constructor finds each required view by id, stores
 * it in the activity's matching field, and routes clicks on the back view to the activity's
 * onClick. unbind reverses this by nulling the fields and detaching the click listener, and it may
 * be called only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class BloodWebActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private BloodWebActivity target;

  /**
   * Back view kept after binding so unbind can remove its click listener.
   */
  private View rlBackClickView;

  public BloodWebActivity_ViewBinding(BloodWebActivity target) {
    // Searches the activity's whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public BloodWebActivity_ViewBinding(final BloodWebActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup throw, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops rapid repeated clicks, so onClick is not run several times for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BloodWebActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvHomeTop = null;
    target.mWebView = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}

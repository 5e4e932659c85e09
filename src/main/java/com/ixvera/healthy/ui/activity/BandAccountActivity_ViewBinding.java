/*
 * Connects BandAccountActivity's fields to the views of its layout and sends taps on the two
 * account rows to its onClick. Lookups happen once in the constructor. unbind clears the fields
 * and the two row listeners, and the binding cannot be used after that.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class BandAccountActivity_ViewBinding implements Unbinder {
  private BandAccountActivity target;

  private View llytWxView;
  private View llytZfbView;

  public BandAccountActivity_ViewBinding(BandAccountActivity target) {
    // Uses the window's decor view as root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public BandAccountActivity_ViewBinding(final BandAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvStatusWx = Utils.findRequiredViewAsType(source, R.id.tv_status_wx, "field 'mTvStatusWx'", TextView.class);
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    // The row is fetched as a plain view first to attach the listener, then cast for the field;
    // the saved reference lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.llyt_wx, "field 'mLlytWx' and method 'onClick'");
    target.mLlytWx = Utils.castView(view, R.id.llyt_wx, "field 'mLlytWx'", LinearLayout.class);
    llytWxView = view;
    // Debouncing drops a repeat click that follows immediately, so a fast double tap starts the
    // binding screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field's declared type is View, so no cast is needed.
    target.mViewZfb = Utils.findRequiredView(source, R.id.view_zfb, "field 'mViewZfb'");
    target.mTvStatusZfb = Utils.findRequiredViewAsType(source, R.id.tv_status_zfb, "field 'mTvStatusZfb'", TextView.class);
    target.mIvCheckZfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'mIvCheckZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_zfb, "field 'mLlytZfb' and method 'onClick'");
    target.mLlytZfb = Utils.castView(view, R.id.llyt_zfb, "field 'mLlytZfb'", LinearLayout.class);
    llytZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandAccountActivity target = this.target;
    // Guards against unbinding twice: the target is cleared before the fields, so the check fires
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvStatusWx = null;
    target.mIvCheckWx = null;
    target.mLlytWx = null;
    target.mViewZfb = null;
    target.mTvStatusZfb = null;
    target.mIvCheckZfb = null;
    target.mLlytZfb = null;

    // Detaching the listeners stops the rows from keeping the activity reachable after unbind.
    llytWxView.setOnClickListener(null);
    llytWxView = null;
    llytZfbView.setOnClickListener(null);
    llytZfbView = null;
  }
}

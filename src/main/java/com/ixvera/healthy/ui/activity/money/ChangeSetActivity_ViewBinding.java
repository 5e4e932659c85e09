/*
 * Binds ChangeSetActivity's title bar and two SuperTextView rows to its fields and routes taps on
 * both rows, through debouncing listeners, to the activity's single onClick, which tells them
 * apart by view id. unbind reverses this once by clearing the fields and detaching the listeners.
 */
package com.ixvera.healthy.ui.activity.money;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangeSetActivity_ViewBinding implements Unbinder {
  private ChangeSetActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_change_old row; the field below
   * does the same for tv_change_phone.
   */
  private View view7f090557;

  private View view7f090559;

  public ChangeSetActivity_ViewBinding(ChangeSetActivity target) {
    // Views are looked up from the window's decor view, so the activity's layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSetActivity_ViewBinding(final ChangeSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_old, "field 'tvChangeOld' and method 'onClick'");
    target.tvChangeOld = Utils.castView(view, R.id.tv_change_old, "field 'tvChangeOld'", SuperTextView.class);
    view7f090557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onClick'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", SuperTextView.class);
    view7f090559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSetActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvChangeOld = null;
    target.tvChangePhone = null;

    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f090559.setOnClickListener(null);
    view7f090559 = null;
  }
}

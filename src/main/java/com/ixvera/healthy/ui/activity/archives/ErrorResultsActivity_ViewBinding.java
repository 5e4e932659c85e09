/*
 * Binds ErrorResultsActivity's back button and title fields through ButterKnife and routes
 * back-button clicks to its no-argument onClick. rl_back is found once and serves both as the
 * typed field and as the click source. unbind clears the fields, detaches that listener and throws
 * if called a second time.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class ErrorResultsActivity_ViewBinding implements Unbinder {
  private ErrorResultsActivity target;

  private View rlBackView;

  public ErrorResultsActivity_ViewBinding(ErrorResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorResultsActivity_ViewBinding(final ErrorResultsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Held so unbind can detach the listener after the activity's rlBack field has been nulled.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

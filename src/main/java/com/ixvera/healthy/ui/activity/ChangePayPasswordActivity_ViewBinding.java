/*
 * Wires ChangePayPasswordActivity's four view fields to their layout views by id and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, which throws with the quoted field
 * description when a view is missing or has another type.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.PasswordEditText;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  private ChangePayPasswordActivity target;

  /**
   * This form searches the activity window's decor view, so the content view must already be set.
   */
  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTextShow = Utils.findRequiredViewAsType(source, R.id.tv_text_show, "field 'mTvTextShow'", TextView.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mPasswordEdt'", PasswordEditText.class);
  }

  @Override
  public void unbind() {
    ChangePayPasswordActivity target = this.target;
    // unbind may run once; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTvTextShow = null;
    target.mPasswordEdt = null;
  }
}

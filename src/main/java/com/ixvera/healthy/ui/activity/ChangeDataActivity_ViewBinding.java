/*
 * Binds ChangeDataActivity's title bar and nickname field by id with ButterKnife; unbind nulls
 * both fields and throws IllegalStateException if it is called again.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangeDataActivity_ViewBinding implements Unbinder {
  private ChangeDataActivity target;

  public ChangeDataActivity_ViewBinding(ChangeDataActivity target) {
    // Searches the whole window, with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDataActivity_ViewBinding(ChangeDataActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'mEdtNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEdtNickName = null;
  }
}

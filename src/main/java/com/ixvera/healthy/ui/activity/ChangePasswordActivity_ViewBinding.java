/*
 * Attaches ChangePasswordActivity's fields to the views found by id under a root view, including
 * the mLlytTop block that initView may hide. Only the submit button gets a click listener, and it
 * forwards to the activity's onClick. Each lookup throws at bind time if the id is missing or has
 * the wrong type. unbind nulls the fields and detaches the listener.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The view reference is kept so that unbind can remove the listener after the target's field has
   * been cleared.
   */
  private View btnChangeSubitView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEdtChangeOld = Utils.findRequiredViewAsType(source, R.id.edt_change_old, "field 'mEdtChangeOld'", EditText.class);
    target.mEdtChangeNew = Utils.findRequiredViewAsType(source, R.id.edt_change_new, "field 'mEdtChangeNew'", EditText.class);
    target.mEdtChangeNewAgain = Utils.findRequiredViewAsType(source, R.id.edt_change_new_again, "field 'mEdtChangeNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    btnChangeSubitView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from sending two
    // password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'mLlytTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEdtChangeOld = null;
    target.mEdtChangeNew = null;
    target.mEdtChangeNewAgain = null;
    target.mBtnChangeSubit = null;
    target.mLlytTop = null;

    // Detaching the listener releases the captured activity reference held by the anonymous
    // listener.
    btnChangeSubitView.setOnClickListener(null);
    btnChangeSubitView = null;
  }
}

/*
 * Attaches ChangeMobileActivity's fields to the views found by id under a root view. It routes
 * clicks on the get-code link and the submit button to the activity's onClick. Each required
 * lookup throws at bind time if its id is missing or has the wrong type. unbind reverses the
 * binding once: it nulls the fields and detaches both listeners.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  /**
   * The view reference is kept here so that unbind can still detach the listener after the
   * target's field has been nulled.
   */
  private View tvGetCodeView;

  private View btnChangeSubitView;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEdtChangeOld = Utils.findRequiredViewAsType(source, R.id.edt_change_old, "field 'mEdtChangeOld'", EditText.class);
    target.mEdtChangeCode = Utils.findRequiredViewAsType(source, R.id.edt_change_code, "field 'mEdtChangeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // A debouncing listener ignores rapid repeat taps. Together with the countdown, this limits
    // duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtChangeNew = Utils.findRequiredViewAsType(source, R.id.edt_change_new, "field 'mEdtChangeNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'mBtnChangeSubit' and method 'onClick'");
    target.mBtnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'mBtnChangeSubit'", Button.class);
    btnChangeSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEdtChangeOld = null;
    target.mEdtChangeCode = null;
    target.mTvGetCode = null;
    target.mEdtChangeNew = null;
    target.mBtnChangeSubit = null;

    // Clearing the listeners releases the anonymous listeners, which capture the target activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnChangeSubitView.setOnClickListener(null);
    btnChangeSubitView = null;
  }
}

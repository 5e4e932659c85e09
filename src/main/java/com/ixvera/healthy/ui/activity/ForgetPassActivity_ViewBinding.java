/*
 * Binds the ForgetPassActivity layout views into its fields and routes clicks on the code button
 * and the submit button to the activity's single onClick, which switches on the view id. Lookups
 * run against the decor view or a given root, and they throw if a view is missing or has the wrong
 * type. unbind clears the seven fields and both listeners, and it throws if called a second time.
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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them.
   */
  private View tvGetCodeView;
  private View btnChangeSubitView;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.edtChangePhone = Utils.findRequiredViewAsType(source, R.id.edt_change_phone, "field 'edtChangePhone'", EditText.class);
    target.edtChangeCode = Utils.findRequiredViewAsType(source, R.id.edt_change_code, "field 'edtChangeCode'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debounced, so rapid repeated taps on the code button dispatch once until the listener's
    // reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtChangeNew = Utils.findRequiredViewAsType(source, R.id.edt_change_new, "field 'edtChangeNew'", EditText.class);
    target.edtChangeQue = Utils.findRequiredViewAsType(source, R.id.edt_change_que, "field 'edtChangeQue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_subit, "field 'btnChangeSubit' and method 'onClick'");
    target.btnChangeSubit = Utils.castView(view, R.id.btn_change_subit, "field 'btnChangeSubit'", Button.class);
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
    ForgetPassActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtChangePhone = null;
    target.edtChangeCode = null;
    target.tvGetCode = null;
    target.edtChangeNew = null;
    target.edtChangeQue = null;
    target.btnChangeSubit = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    // Detaching the listener drops the anonymous class's reference to the activity.
    btnChangeSubitView.setOnClickListener(null);
    btnChangeSubitView = null;
  }
}

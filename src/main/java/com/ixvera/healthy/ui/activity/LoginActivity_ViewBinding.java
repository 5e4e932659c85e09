/*
 * Connects a LoginActivity to its layout: the constructors look up each required view by id, store
 * it in the activity's fields, and send clicks on five of them to the activity's single onClick.
 * Those five clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind may run only once; it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnBottomView;
  private View tvLoginOrCodeView;
  private View tvForgetView;
  private View ivCheckView;
  private View tvProtalView;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's view
   * tree and the content view must already be set; otherwise the required lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The variable view is reused for each clickable view: findRequiredView fetches it once,
    // castView checks its class, and the same reference is kept for unbind.
    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mLlytPassword = Utils.findRequiredViewAsType(source, R.id.llyt_password, "field 'mLlytPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onClick'");
    target.mBtnBottom = Utils.castView(view, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
    btnBottomView = view;
    // A click that arrives right after another is dropped by the debouncing listener, so a fast
    // double tap reaches onClick once; the tapped view is passed on so onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_or_code, "field 'mTvLoginOrCode' and method 'onClick'");
    target.mTvLoginOrCode = Utils.castView(view, R.id.tv_login_or_code, "field 'mTvLoginOrCode'", TextView.class);
    tvLoginOrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onClick'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRelativeLoginCode gets no listener, so unbind only nulls its field.
    target.mRelativeLoginCode = Utils.findRequiredViewAsType(source, R.id.relative_login_code, "field 'mRelativeLoginCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protal, "field 'mTvProtal' and method 'onClick'");
    target.mTvProtal = Utils.castView(view, R.id.tv_protal, "field 'mTvProtal'", TextView.class);
    tvProtalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then cleared before any other work, so the null check rejects a second
    // unbind instead of nulling everything twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtPassword = null;
    target.mLlytPassword = null;
    target.mBtnBottom = null;
    target.mTvLoginOrCode = null;
    target.mTvForget = null;
    target.mRelativeLoginCode = null;
    target.mIvCheck = null;
    target.mTvProtal = null;

    // Listeners are removed through the references kept here, because the activity's own fields
    // were nulled just above.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    tvLoginOrCodeView.setOnClickListener(null);
    tvLoginOrCodeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvProtalView.setOnClickListener(null);
    tvProtalView = null;
  }
}

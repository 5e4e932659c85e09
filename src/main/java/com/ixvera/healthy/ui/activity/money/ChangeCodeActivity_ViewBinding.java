/*
 * Binds ChangeCodeActivity's views and routes its two clickable views to the activity's onClick.
 * Plain fields are looked up with findRequiredViewAsType. The code link and bottom button are
 * found once as View, cast into their fields, and kept in this class so that unbind can detach
 * their listeners. unbind nulls every field and listener, and it fails if called twice.
 */
package com.ixvera.healthy.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.PasswordEditText;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ChangeCodeActivity_ViewBinding implements Unbinder {
  private ChangeCodeActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View tvTextCodeView;

  private View btnBottomView;

  public ChangeCodeActivity_ViewBinding(ChangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCodeActivity_ViewBinding(final ChangeCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvTextPhone = Utils.findRequiredViewAsType(source, R.id.tv_text_phone, "field 'tvTextPhone'", TextView.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_text_code, "field 'tvTextCode' and method 'onClick'");
    target.tvTextCode = Utils.castView(view, R.id.tv_text_code, "field 'tvTextCode'", TextView.class);
    tvTextCodeView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until a reset posted to the
    // main thread has run, so a fast double tap calls onClick once. Both listeners call the same
    // onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTextPhone = null;
    target.passwordEdt = null;
    target.tvTextCode = null;
    target.btnBottom = null;

    // Removing the listener stops the view from calling onClick on an activity whose fields are
    // now null.
    tvTextCodeView.setOnClickListener(null);
    tvTextCodeView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}

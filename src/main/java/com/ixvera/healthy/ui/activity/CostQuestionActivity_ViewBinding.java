/*
 * Connects CostQuestionActivity's eight view fields for ButterKnife and routes taps on the WeChat
 * and phone rows to its onClick method, which tells them apart by view id. The two clickable views
 * are also kept in this class. That way, unbind can remove their listeners after clearing the
 * activity's fields. Every lookup throws if an id is missing or the view has the wrong type.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CostQuestionActivity_ViewBinding implements Unbinder {
  private CostQuestionActivity target;

  /**
   * This keeps its own reference so unbind can detach the listener after target.mRelWx has been
   * nulled.
   */
  private View relWxView;

  private View relPhoneView;

  @UiThread
  public CostQuestionActivity_ViewBinding(CostQuestionActivity target) {
    // The decor view is searched, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostQuestionActivity_ViewBinding(final CostQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mIconWx = Utils.findRequiredViewAsType(source, R.id.icon_wx, "field 'mIconWx'", ImageView.class);
    target.mTvWxCode = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'mTvWxCode'", TextView.class);
    // The view is found first and then cast, so one view serves both the field and the click
    // binding. The message names both, for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.rel_wx, "field 'mRelWx' and method 'onClick'");
    target.mRelWx = Utils.castView(view, R.id.rel_wx, "field 'mRelWx'", RelativeLayout.class);
    relWxView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one's handling
    // finishes, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
    target.mTvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'mTvPhoneCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_phone, "field 'mRelPhone' and method 'onClick'");
    target.mRelPhone = Utils.castView(view, R.id.rel_phone, "field 'mRelPhone'", RelativeLayout.class);
    relPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CostQuestionActivity target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mIconWx = null;
    target.mTvWxCode = null;
    target.mRelWx = null;
    target.mIconPhone = null;
    target.mTvPhoneCode = null;
    target.mRelPhone = null;

    // Listeners are cleared through the kept views, since the activity's fields were nulled above.
    // This removes the lambdas that hold the activity.
    relWxView.setOnClickListener(null);
    relWxView = null;
    relPhoneView.setOnClickListener(null);
    relPhoneView = null;
  }
}

/*
 * Connects a SuggestActivity to its layout. The constructor finds each required view by id, casts
 * it and stores it in the activity's fields, then routes submit button clicks to the activity's
 * onClick. unbind reverses this by nulling those fields and removing the click listener, and it
 * may run only once per binding.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View btnSuggestSubitView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mFlayType = Utils.findRequiredViewAsType(source, R.id.flay_type, "field 'mFlayType'", TagFlowLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button view is kept in btnSuggestSubitView so unbind can remove its listener after the
    // activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.btn_suggest_subit, "field 'mBtnSuggestSubit' and method 'onClick'");
    target.mBtnSuggestSubit = Utils.castView(view, R.id.btn_suggest_subit, "field 'mBtnSuggestSubit'", Button.class);
    btnSuggestSubitView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not start
    // two uploads.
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
    SuggestActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFlayType = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mBtnSuggestSubit = null;

    btnSuggestSubitView.setOnClickListener(null);
    btnSuggestSubitView = null;
  }
}

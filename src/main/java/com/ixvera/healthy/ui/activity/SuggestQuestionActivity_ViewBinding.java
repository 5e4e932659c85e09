/*
 * Connects a SuggestQuestionActivity to its layout. The constructor finds the title bar, question
 * list and input button by id, stores them in the activity's fields and sends button clicks to the
 * activity's onClick. unbind clears those fields and the button listener, and throws if called
 * again.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class SuggestQuestionActivity_ViewBinding implements Unbinder {
  private SuggestQuestionActivity target;

  private View btnInputSuggestView;

  @UiThread
  public SuggestQuestionActivity_ViewBinding(SuggestQuestionActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestQuestionActivity_ViewBinding(final SuggestQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mRlvQuestion = Utils.findRequiredViewAsType(source, R.id.rlv_question, "field 'mRlvQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_input_suggest, "field 'mBtnInputSuggest' and method 'onClick'");
    target.mBtnInputSuggest = Utils.castView(view, R.id.btn_input_suggest, "field 'mBtnInputSuggest'", Button.class);
    // The button is kept here so unbind can remove its listener.
    btnInputSuggestView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the feedback
    // screen once.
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
    SuggestQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRlvQuestion = null;
    target.mBtnInputSuggest = null;

    btnInputSuggestView.setOnClickListener(null);
    btnInputSuggestView = null;
  }
}

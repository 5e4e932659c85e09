/*
 * Wires an OrderQuestionActivity's view fields to the views with matching ids in a layout and
 * sends clicks on the submit button to the activity's onClick. The constructor fills the fields
 * and attaches the listener. unbind clears the fields and the listener once the bound views are no
 * longer needed, and it may run only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class OrderQuestionActivity_ViewBinding implements Unbinder {
  private OrderQuestionActivity target;

  private View view7f0900b4;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public OrderQuestionActivity_ViewBinding(OrderQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderQuestionActivity_ViewBinding(final OrderQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is of another type; the quoted text names the
    // field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_question_subit, "field 'mBtnQuestionSubit' and method 'onClick'");
    target.mBtnQuestionSubit = Utils.castView(view, R.id.btn_question_subit, "field 'mBtnQuestionSubit'", Button.class);
    // Kept so that unbind can detach the click listener from this exact view.
    view7f0900b4 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderQuestionActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNum = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mBtnQuestionSubit = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}

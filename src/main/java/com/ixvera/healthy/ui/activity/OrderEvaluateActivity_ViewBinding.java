/*
 * Links OrderEvaluateActivity's @BindView fields to views looked up in a root view, and sends
 * clicks on the submit button to target.onClick. The one-argument constructor uses the activity
 * window's decor view as that root. unbind undoes both: it clears every bound field and the
 * button's listener, and a second call throws IllegalStateException.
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
import com.willy.ratingbar.ScaleRatingBar;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  /**
   * Holds the submit button so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view7f0900b4;

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view has a different class, so
    // a layout mismatch fails here rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIssueRatingEnvironment = Utils.findRequiredViewAsType(source, R.id.issue_rating_environment, "field 'mIssueRatingEnvironment'", ScaleRatingBar.class);
    target.mTvEnvironmentScore = Utils.findRequiredViewAsType(source, R.id.tv_environment_score, "field 'mTvEnvironmentScore'", TextView.class);
    target.mIssueRatingTaste = Utils.findRequiredViewAsType(source, R.id.issue_rating_taste, "field 'mIssueRatingTaste'", ScaleRatingBar.class);
    target.mTvTasteScore = Utils.findRequiredViewAsType(source, R.id.tv_taste_score, "field 'mTvTasteScore'", TextView.class);
    target.mIssueRatingService = Utils.findRequiredViewAsType(source, R.id.issue_rating_service, "field 'mIssueRatingService'", ScaleRatingBar.class);
    target.mTvServiceScore = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'mTvServiceScore'", TextView.class);
    // The button is looked up once and used twice: it is cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_question_subit, "field 'mBtnQuestionSubit' and method 'onClick'");
    target.mBtnQuestionSubit = Utils.castView(view, R.id.btn_question_subit, "field 'mBtnQuestionSubit'", Button.class);
    view7f0900b4 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, which limits
    // duplicate submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // Nulling target before clearing the fields is what makes a repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNum = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mIssueRatingEnvironment = null;
    target.mTvEnvironmentScore = null;
    target.mIssueRatingTaste = null;
    target.mTvTasteScore = null;
    target.mIssueRatingService = null;
    target.mTvServiceScore = null;
    target.mBtnQuestionSubit = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}

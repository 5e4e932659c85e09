/*
 * Connects ArticlePaySuccActivity's annotated fields to its layout views and sends taps on the two
 * buttons to target.onClick. The constructor finds each view by id within source, failing if one
 * is missing. unbind clears the activity's fields and detaches the two listeners, which it can do
 * only once.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ArticlePaySuccActivity_ViewBinding implements Unbinder {
  private ArticlePaySuccActivity target;

  private View btnLookView;
  private View btnBackIndexView;

  public ArticlePaySuccActivity_ViewBinding(ArticlePaySuccActivity target) {
    // The decor view is used as the search root when no other view is given, covering the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePaySuccActivity_ViewBinding(final ArticlePaySuccActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvArticlePayState = Utils.findRequiredViewAsType(source, R.id.tv_article_pay_state, "field 'tvArticlePayState'", TextView.class);
    target.tvArticlePayType = Utils.findRequiredViewAsType(source, R.id.tv_article_pay_type, "field 'tvArticlePayType'", TextView.class);
    target.tvArticlePayTime = Utils.findRequiredViewAsType(source, R.id.tv_article_pay_time, "field 'tvArticlePayTime'", TextView.class);
    // The button is kept uncast in btnLookView so unbind can later remove its listener.
    View view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onClick'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", Button.class);
    btnLookView = view;
    // Repeated quick taps are collapsed into one, so a double tap on the look button does not open
    // MyQuestionsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_index, "field 'btnBackIndex' and method 'onClick'");
    target.btnBackIndex = Utils.castView(view, R.id.btn_back_index, "field 'btnBackIndex'", Button.class);
    btnBackIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePaySuccActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvArticlePayState = null;
    target.tvArticlePayType = null;
    target.tvArticlePayTime = null;
    target.btnLook = null;
    target.btnBackIndex = null;

    // Clearing the listeners removes the last references from these views to the activity.
    btnLookView.setOnClickListener(null);
    btnLookView = null;
    btnBackIndexView.setOnClickListener(null);
    btnBackIndexView = null;
  }
}

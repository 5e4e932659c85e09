/*
 * Looks up the question-list activity's views by id, fills its annotated fields, and sends clicks
 * on the back layout and the right-hand text view to its onClick(View). That method either closes
 * the screen or opens the category filter. Lookups run in the constructor, so the layout must
 * already be set; a missing or wrongly typed view throws an exception naming the field.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class MyQuestionsActivity_ViewBinding implements Unbinder {
  private MyQuestionsActivity target;

  private View view7f090421;

  private View view7f0906e3;

  /**
   * Uses the decor view so the lookups cover the activity's whole content.
   */
  public MyQuestionsActivity_ViewBinding(MyQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionsActivity_ViewBinding(final MyQuestionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0906e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Fails on a second call, because the first sets target to null. It then clears the fields and
    // both click listeners so that neither side keeps the other reachable.
    MyQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvRight = null;
    target.recyclerView = null;

    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f0906e3.setOnClickListener(null);
    view7f0906e3 = null;
  }
}

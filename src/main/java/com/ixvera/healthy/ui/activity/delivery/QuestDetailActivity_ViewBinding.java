/*
 * Looks up the detail activity's views by id into its annotated fields, and sends clicks on the
 * back layout and the reply button to its onClick(View). All lookups happen in the constructor,
 * which needs the layout to be set already. A missing id or a wrong view class raises an exception
 * naming the field. unbind() clears the fields and both click listeners, and may be called only
 * once.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class QuestDetailActivity_ViewBinding implements Unbinder {
  private QuestDetailActivity target;

  private View view7f090421;

  private View view7f0900b5;

  /**
   * Binds against the decor view, covering all content set on the activity.
   */
  public QuestDetailActivity_ViewBinding(QuestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestDetailActivity_ViewBinding(final QuestDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090421 = view;
    // The debouncing listener ignores a second click that comes in quick succession, so a fast
    // double tap on the reply button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvQuestTitle = Utils.findRequiredViewAsType(source, R.id.tv_quest_title, "field 'tvQuestTitle'", TextView.class);
    target.tvQuestTime = Utils.findRequiredViewAsType(source, R.id.tv_quest_time, "field 'tvQuestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onClick'");
    target.btnReply = Utils.castView(view, R.id.btn_reply, "field 'btnReply'", Button.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvQuestMess = Utils.findRequiredViewAsType(source, R.id.tv_quest_mess, "field 'tvQuestMess'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestDetailActivity target = this.target;
    // A repeated call is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvQuestTitle = null;
    target.tvQuestTime = null;
    target.btnReply = null;
    target.recyclerView = null;
    target.tvQuestMess = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
  }
}

/*
 * Connects AddMemoActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each view under a root, which by default is the window's decor view,
 * and assigns it to the matching activity field. For the four clickable views it also keeps a
 * private reference and attaches a debouncing listener that forwards to target.onClick. unbind
 * reverses this by clearing the target fields and detaching the listeners, and it may run only
 * once per binding.
 */
package com.ixvera.healthy.ui.activity.calendar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AddMemoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private AddMemoActivity target;

  /**
   * This and the next three fields each hold one clickable view, so unbind can remove that view's
   * listener after the activity fields are cleared.
   */
  private View view2131297275;

  private View view2131297276;

  private View view2131297277;

  private View view2131296418;

  @UiThread
  public AddMemoActivity_ViewBinding(AddMemoActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set as
    // content before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemoActivity_ViewBinding(final AddMemoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception that names the field if the id is missing from the
    // layout or the view has the wrong type, so the field is never left null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.editAddMemo = Utils.findRequiredViewAsType(source, R.id.edit_add_memo, "field 'editAddMemo'", EditText.class);
    target.tvMemoNum = Utils.findRequiredViewAsType(source, R.id.tv_memo_num, "field 'tvMemoNum'", TextView.class);
    target.tvMemoDays = Utils.findRequiredViewAsType(source, R.id.tv_memo_days, "field 'tvMemoDays'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so one View can be stored in
    // the field, kept for unbind and given a listener; the error text names both the field and
    // onClick.
    view = Utils.findRequiredView(source, R.id.relative_memo_days, "field 'relativeMemoDays' and method 'onClick'");
    target.relativeMemoDays = Utils.castView(view, R.id.relative_memo_days, "field 'relativeMemoDays'", RelativeLayout.class);
    view2131297275 = view;
    // The debouncing listener ignores clicks that repeat before it re-enables itself, so a fast
    // double tap on the row does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemoRemind = Utils.findRequiredViewAsType(source, R.id.tv_memo_remind, "field 'tvMemoRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_memo_remind, "field 'relativeMemoRemind' and method 'onClick'");
    target.relativeMemoRemind = Utils.castView(view, R.id.relative_memo_remind, "field 'relativeMemoRemind'", RelativeLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemoRepeat = Utils.findRequiredViewAsType(source, R.id.tv_memo_repeat, "field 'tvMemoRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_memo_repeat, "field 'relativeMemoRepeat' and method 'onClick'");
    target.relativeMemoRepeat = Utils.castView(view, R.id.relative_memo_repeat, "field 'relativeMemoRepeat'", RelativeLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The complete button follows the same pattern; its clicks reach the same onClick, which tells
    // the views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131296418 = view;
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
    AddMemoActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's hold on the view hierarchy once the
    // binding ends.
    target.titleBar = null;
    target.editAddMemo = null;
    target.tvMemoNum = null;
    target.tvMemoDays = null;
    target.relativeMemoDays = null;
    target.tvMemoRemind = null;
    target.relativeMemoRemind = null;
    target.tvMemoRepeat = null;
    target.relativeMemoRepeat = null;
    target.btnComplete = null;

    // Each kept view's listener is removed so it no longer reaches the activity through the
    // forwarding callback; the reference itself is then dropped.
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}

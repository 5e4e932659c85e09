/*
 * Fills AddRecordActivity's annotated view fields from the given root view and sends submit-button
 * clicks to its onClick through a DebouncingOnClickListener. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.ixvera.healthy.ui.activity.record;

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

public class AddRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View viewSubmit;

  public AddRecordActivity_ViewBinding(AddRecordActivity target) {
    // The single-argument form looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddRecordActivity_ViewBinding(final AddRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Every lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a field null.
    View view = Utils.findRequiredView(source, R.id.btn_suggest_subit, "field 'btnSuggestSubit' and method 'onClick'");
    target.btnSuggestSubit = Utils.castView(view, R.id.btn_suggest_subit, "field 'btnSuggestSubit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etContent = null;
    target.recyclerView = null;
    target.btnSuggestSubit = null;
    target.tvRecordTitle = null;

    // Removing the listener stops the button from calling into the released activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

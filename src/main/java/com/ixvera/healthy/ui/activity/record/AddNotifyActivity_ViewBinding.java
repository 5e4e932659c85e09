/*
 * Connects AddNotifyActivity's fields to views in its layout and sends taps on the day-count row
 * and the confirm button, through debouncing listeners, to the activity's onClick. The title bar,
 * content field, list and day label are only looked up. unbind nulls all six fields, detaches both
 * listeners and can run once per binding.
 */
package com.ixvera.healthy.ui.activity.record;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AddNotifyActivity_ViewBinding implements Unbinder {
  private AddNotifyActivity target;

  /**
   * Holds the day-count row, and the field below holds the confirm button, so unbind can clear
   * their listeners.
   */
  private View view7f0903eb;

  private View view7f090093;

  public AddNotifyActivity_ViewBinding(AddNotifyActivity target) {
    // Binding starts from the window's decor view, so the activity's content view must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public AddNotifyActivity_ViewBinding(final AddNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etAddContent = Utils.findRequiredViewAsType(source, R.id.et_add_content, "field 'etAddContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relaitve_day_num, "field 'relaitveDayNum' and method 'onClick'");
    target.relaitveDayNum = Utils.castView(view, R.id.relaitve_day_num, "field 'relaitveDayNum'", RelativeLayout.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_confirm, "field 'btnAddConfirm' and method 'onClick'");
    target.btnAddConfirm = Utils.castView(view, R.id.btn_add_confirm, "field 'btnAddConfirm'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNotifyDay gets no listener; the day picker opens from the surrounding row and writes its
    // choice into this label.
    target.tvNotifyDay = Utils.findRequiredViewAsType(source, R.id.tv_notify_day, "field 'tvNotifyDay'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNotifyActivity target = this.target;
    // Clearing target first makes any later unbind call fail with the exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etAddContent = null;
    target.recyclerView = null;
    target.relaitveDayNum = null;
    target.btnAddConfirm = null;
    target.tvNotifyDay = null;

    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}

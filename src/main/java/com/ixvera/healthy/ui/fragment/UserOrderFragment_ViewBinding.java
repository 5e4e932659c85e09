/*
 * Binds the fragment's recycler view, refresh layout and no-data container by id from the inflated
 * view, failing if a required id is missing, and clears those three fields on unbind.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOrderFragment_ViewBinding implements Unbinder {
  private UserOrderFragment target;

  public UserOrderFragment_ViewBinding(UserOrderFragment target, View source) {
    this.target = target;

    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.llytNo = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserOrderFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl = null;
    target.sml = null;
    target.llytNo = null;
  }
}

/*
 * Binds MyMsgActivity's title bar, message list and empty-state views by id into its fields, with
 * no click handlers, and clears them again in unbind.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Uses the window's decor view, so the content view must be set first, and each lookup throws
    // if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'mRlvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvMessage = null;
  }
}

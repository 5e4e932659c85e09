/*
 * Assigns MalletRecordActivity's six view fields by looking up their ids in a source view and
 * casting each to the field's type, and clears them again in unbind. The message string passed
 * with each lookup names the target field. The target is held until unbind, which may run only
 * once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MalletRecordActivity_ViewBinding implements Unbinder {
  private MalletRecordActivity target;

  public MalletRecordActivity_ViewBinding(MalletRecordActivity target) {
    // With only an activity given, its window's decor view is the view searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MalletRecordActivity_ViewBinding(MalletRecordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mLlytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'mLlytNoData'", LinearLayout.class);
    target.mRlvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_record, "field 'mRlvRecord'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MalletRecordActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvEmpty = null;
    target.mTvNoData = null;
    target.mLlytNoData = null;
    target.mRlvRecord = null;
    target.mRefreshLayout = null;
  }
}

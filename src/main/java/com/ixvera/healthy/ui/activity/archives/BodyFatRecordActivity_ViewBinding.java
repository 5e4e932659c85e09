/*
 * Wires BodyFatRecordActivity's view fields to views in its layout through ButterKnife, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root and hands off to the two-argument one, which looks up six views by id. unbind may run only
 * once, and afterwards every bound field of the activity is null.
 */
package com.ixvera.healthy.ui.activity.archives;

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

public class BodyFatRecordActivity_ViewBinding implements Unbinder {
  private BodyFatRecordActivity target;

  public BodyFatRecordActivity_ViewBinding(BodyFatRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type, so every
   * bound id must exist in the layout that source holds.
   */
  public BodyFatRecordActivity_ViewBinding(BodyFatRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BodyFatRecordActivity target = this.target;
    // A second unbind call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcl = null;
    target.sml = null;
    target.ivEmpty = null;
    target.tvNoData = null;
    target.llytNoData = null;
  }
}

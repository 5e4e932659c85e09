/*
 * Fills ECGRecordActivity's four view fields from its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind nulls the
 * fields and forgets the target.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class ECGRecordActivity_ViewBinding implements Unbinder {
  private ECGRecordActivity target;

  public ECGRecordActivity_ViewBinding(ECGRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ECGRecordActivity_ViewBinding(ECGRecordActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if a view with that id is missing or, for the typed ones, has
    // the wrong type; the quoted field name is used in that message.
    target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
    target.rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl_ecg, "field 'rcl'", RecyclerView.class);
    target.mRecordCountText = Utils.findRequiredViewAsType(source, R.id.tv_ecg_record_count, "field 'mRecordCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    ECGRecordActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTit = null;
    target.rlBack = null;
    target.rcl = null;
    target.mRecordCountText = null;
  }
}

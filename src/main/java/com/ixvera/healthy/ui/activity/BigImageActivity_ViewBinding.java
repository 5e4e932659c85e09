/*
 * Attaches BigImageActivity's btn, ivImage and deleteButton fields to the views btn_commit, iv_img
 * and btn_delete under the given root. It fails with an error naming the field if any view is
 * missing or of another type. No click listeners are installed here; the activity sets its own in
 * initView.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn'", Button.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteButton'", Button.class);
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    // The target is cleared first, so a second unbind always throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.ivImage = null;
    target.deleteButton = null;
  }
}

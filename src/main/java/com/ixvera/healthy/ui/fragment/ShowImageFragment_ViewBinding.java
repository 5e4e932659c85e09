/*
 * Binds ShowImageFragment's ivImage field to the PhotoView with id iv_image and clears that field
 * in unbind, which throws if the binding was already released.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ShowImageFragment_ViewBinding implements Unbinder {
  private ShowImageFragment target;

  public ShowImageFragment_ViewBinding(ShowImageFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ShowImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}

package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;

/**
 * Connects UserCenterFragment's view fields to its layout and sends taps on the back icon, the
 * collect row and the explain row to the fragment's onClick. The constructor looks up each view by
 * id and fails on a missing one. It keeps the three clickable views so unbind can remove their
 * listeners later. unbind nulls the six fields and detaches the listeners, and a second call
 * throws.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  private View ivBackView;
  private View llytCollectView;
  private View llytExplainView;

  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // viewTop is bound as a plain View, so no type cast is checked for it.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three clickable views forward to the same onClick with the tapped view. Debouncing
    // ignores a tap that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_collect, "field 'llytCollect' and method 'onClick'");
    target.llytCollect = Utils.castView(view, R.id.llyt_collect, "field 'llytCollect'", LinearLayout.class);
    llytCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_explain, "field 'llytExplain' and method 'onClick'");
    target.llytExplain = Utils.castView(view, R.id.llyt_explain, "field 'llytExplain'", LinearLayout.class);
    llytExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // this.target is nulled right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.llytCollect = null;
    target.llytExplain = null;
    target.ivHead = null;
    target.tvName = null;

    // Detaching the listeners keeps these views from calling into the fragment after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llytCollectView.setOnClickListener(null);
    llytCollectView = null;
    llytExplainView.setOnClickListener(null);
    llytExplainView = null;
  }
}

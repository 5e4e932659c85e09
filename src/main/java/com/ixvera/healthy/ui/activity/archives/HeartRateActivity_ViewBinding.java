/*
 * Connects the heart-rate screen's fields to views found under a root view and routes clicks on
 * seven views to the activity's single onClick(View). That method receives the tapped view, so it
 * can branch on the view id. Each lookup is required, so a missing id fails while the constructor
 * runs. The private View fields hold the clicked views only so that unbind can detach their
 * listeners. unbind is meant to run once, and a second call throws.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the other six View fields follow the same
   * pattern.
   */
  private View ivNextView;

  private View ivGoView;

  private View tvView;

  private View layoutUpdateView;

  private View layoutResourcesView;

  private View llytView;

  private View layoutHeartRateUploadView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no click handler, so only the field is assigned.
    target.tv_facility = Utils.findRequiredViewAsType(source, R.id.tv_facility, "field 'tv_facility'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The target field is a plain View, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.layout_update, "field 'mUpdateView' and method 'onClick'");
    target.mUpdateView = view;
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_resources, "field 'layoutResources' and method 'onClick'");
    target.layoutResources = Utils.castView(view, R.id.layout_resources, "field 'layoutResources'", LinearLayout.class);
    layoutResourcesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next get a click handler but no field on the activity; the stored
    // reference is the only handle unbind has to them.
    view = Utils.findRequiredView(source, R.id.llyt, "method 'onClick'");
    llytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_heart_rate_upload, "method 'onClick'");
    layoutHeartRateUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later call stop at the check above instead of touching fields
    // that are already cleared.
    HeartRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNext = null;
    target.ivGo = null;
    target.tv_facility = null;
    target.tv = null;
    target.titleBar = null;
    target.mUpdateView = null;
    target.layoutResources = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click callbacks.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    layoutResourcesView.setOnClickListener(null);
    layoutResourcesView = null;
    llytView.setOnClickListener(null);
    llytView = null;
    layoutHeartRateUploadView.setOnClickListener(null);
    layoutHeartRateUploadView = null;
  }
}

/*
 * Wires AmendHralthInfoActivity to its layout: each bound field is looked up by id and cast to its
 * declared type. Nine views (the two choice icons and seven picker rows) get a click listener that
 * forwards to the activity's onClick. References to those nine are held so unbind can clear their
 * listeners after nulling every bound field. The binding must be built after the content view is
 * set, because every lookup is required, and unbind may be called only once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AmendHralthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it both as the object to clear and as the
   * marker that it has already run.
   */
  private AmendHralthInfoActivity target;

  /**
   * These nine mirror the click sources so unbind can remove the listeners, each of which captures
   * target.
   */
  private View ivNanView;
  private View ivNvView;
  private View llytPermessAgeView;
  private View llytPermessHeightView;
  private View llytPermessWeightView;
  private View llytPermessWaistlineView;
  private View llytPermessHiplineView;
  private View llytPermessBicepsCircumferenceView;
  private View llytPermessThighView;

  public AmendHralthInfoActivity_ViewBinding(AmendHralthInfoActivity target) {
    // The single-argument form searches from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AmendHralthInfoActivity_ViewBinding(final AmendHralthInfoActivity target, View source) {
    this.target = target;

    // A lookup fails when the id is missing or the view is not of the given class, and the message
    // names the field. A layout change that drops or retypes a view is therefore caught at bind
    // time rather than on first use.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    // view is reused for each click source: it is looked up once, cast into the field, stored for
    // unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_nan, "field 'ivNan' and method 'onClick'");
    target.ivNan = Utils.castView(view, R.id.iv_nan, "field 'ivNan'", ImageView.class);
    ivNanView = view;
    // DebouncingOnClickListener passes a first click through and drops further clicks until it
    // re-enables itself on the main thread, which suppresses near-simultaneous repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    target.tvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'tvNan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nv, "field 'ivNv' and method 'onClick'");
    target.ivNv = Utils.castView(view, R.id.iv_nv, "field 'ivNv'", ImageView.class);
    ivNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'tvNv'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // From here on, each picker row is bound as a click source, and the label before it is bound
    // as a plain TextView field.
    view = Utils.findRequiredView(source, R.id.llyt_permess_age, "field 'llytPermessAge' and method 'onClick'");
    target.llytPermessAge = Utils.castView(view, R.id.llyt_permess_age, "field 'llytPermessAge'", LinearLayout.class);
    llytPermessAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_height, "field 'llytPermessHeight' and method 'onClick'");
    target.llytPermessHeight = Utils.castView(view, R.id.llyt_permess_height, "field 'llytPermessHeight'", LinearLayout.class);
    llytPermessHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_weight, "field 'llytPermessWeight' and method 'onClick'");
    target.llytPermessWeight = Utils.castView(view, R.id.llyt_permess_weight, "field 'llytPermessWeight'", LinearLayout.class);
    llytPermessWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_waistline, "field 'llytPermessWaistline' and method 'onClick'");
    target.llytPermessWaistline = Utils.castView(view, R.id.llyt_permess_waistline, "field 'llytPermessWaistline'", LinearLayout.class);
    llytPermessWaistlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHipline = Utils.findRequiredViewAsType(source, R.id.tv_hipline, "field 'tvHipline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_hipline, "field 'llytPermessHipline' and method 'onClick'");
    target.llytPermessHipline = Utils.castView(view, R.id.llyt_permess_hipline, "field 'llytPermessHipline'", LinearLayout.class);
    llytPermessHiplineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBicepsCircumference = Utils.findRequiredViewAsType(source, R.id.tv_biceps_circumference, "field 'tvBicepsCircumference'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_biceps_circumference, "field 'llytPermessBicepsCircumference' and method 'onClick'");
    target.llytPermessBicepsCircumference = Utils.castView(view, R.id.llyt_permess_biceps_circumference, "field 'llytPermessBicepsCircumference'", LinearLayout.class);
    llytPermessBicepsCircumferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_thigh, "field 'llytPermessThigh' and method 'onClick'");
    target.llytPermessThigh = Utils.castView(view, R.id.llyt_permess_thigh, "field 'llytPermessThigh'", LinearLayout.class);
    llytPermessThighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three history boxes get no listener; the activity reads them only when saving.
    target.etPast = Utils.findRequiredViewAsType(source, R.id.et_past, "field 'etPast'", EditText.class);
    target.etFamily = Utils.findRequiredViewAsType(source, R.id.et_family, "field 'etFamily'", EditText.class);
    target.etAllergic = Utils.findRequiredViewAsType(source, R.id.et_allergic, "field 'etAllergic'", EditText.class);
  }

  @Override
  public void unbind() {
    AmendHralthInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity yields null.
    target.mTitleBar = null;
    target.ivNan = null;
    target.tvNan = null;
    target.ivNv = null;
    target.tvNv = null;
    target.tvAge = null;
    target.llytPermessAge = null;
    target.tvHeight = null;
    target.llytPermessHeight = null;
    target.tvWeight = null;
    target.llytPermessWeight = null;
    target.tvWaistline = null;
    target.llytPermessWaistline = null;
    target.tvHipline = null;
    target.llytPermessHipline = null;
    target.tvBicepsCircumference = null;
    target.llytPermessBicepsCircumference = null;
    target.tvThigh = null;
    target.llytPermessThigh = null;
    target.etPast = null;
    target.etFamily = null;
    target.etAllergic = null;

    // Listeners are detached before the stored views are released, so the views stop holding the
    // anonymous listeners that reference the activity.
    ivNanView.setOnClickListener(null);
    ivNanView = null;
    ivNvView.setOnClickListener(null);
    ivNvView = null;
    llytPermessAgeView.setOnClickListener(null);
    llytPermessAgeView = null;
    llytPermessHeightView.setOnClickListener(null);
    llytPermessHeightView = null;
    llytPermessWeightView.setOnClickListener(null);
    llytPermessWeightView = null;
    llytPermessWaistlineView.setOnClickListener(null);
    llytPermessWaistlineView = null;
    llytPermessHiplineView.setOnClickListener(null);
    llytPermessHiplineView = null;
    llytPermessBicepsCircumferenceView.setOnClickListener(null);
    llytPermessBicepsCircumferenceView = null;
    llytPermessThighView.setOnClickListener(null);
    llytPermessThighView = null;
  }
}

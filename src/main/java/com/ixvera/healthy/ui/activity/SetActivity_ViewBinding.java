/*
 * Binds a SetActivity's title bar and eleven clickable settings rows to its fields, and sends
 * every row's click through a debouncing listener to the activity's single onClick method. The
 * constructor looks up each view by resource id under the given root, casts it to the field's
 * type, keeps a private reference, and attaches the listener. unbind must be called exactly once:
 * it nulls the activity's fields and then removes every listener it added.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

/**
 * Holds the views it attached listeners to, so that unbind can detach exactly those listeners
 * later.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what makes a second unbind
   * call throw.
   */
  private SetActivity target;

  /**
   * This field and the ten View fields after it each keep one clicked row, paired in order with
   * the row bound in the constructor, so unbind can clear its listener.
   */
  private View view7f090558;

  private View view7f090700;

  private View view7f0906ff;

  private View view7f0906fd;

  private View view7f090702;

  private View view7f090701;

  private View view7f0906fa;

  private View view7f0905c2;

  private View view7f0906fe;

  private View view7f0906fb;

  private View view7f0906fc;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set; a
   * required id that is not found makes the lookup throw.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each row takes the same steps: find it by id, cast it into the activity field, store it in its
   * own View field, then attach a listener that forwards to target.onClick.
   */
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is only assigned to its field and gets no click listener, so unbind has no
    // listener of its own to clear for it.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    // The quoted description is used only in the error message raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "field 'mTvChangePass' and method 'onClick'");
    target.mTvChangePass = Utils.castView(view, R.id.tv_change_pass, "field 'mTvChangePass'", SuperTextView.class);
    view7f090558 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding, so a double tap on
    // a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method, so the activity must tell the rows apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_phone, "field 'mTvSettingChangePhone' and method 'onClick'");
    target.mTvSettingChangePhone = Utils.castView(view, R.id.tv_setting_change_phone, "field 'mTvSettingChangePhone'", SuperTextView.class);
    view7f090700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_pay_password, "field 'mTvSettingChangePayPassword' and method 'onClick'");
    target.mTvSettingChangePayPassword = Utils.castView(view, R.id.tv_setting_change_pay_password, "field 'mTvSettingChangePayPassword'", SuperTextView.class);
    view7f0906ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "field 'mTvSettingCache' and method 'onClick'");
    target.mTvSettingCache = Utils.castView(view, R.id.tv_setting_cache, "field 'mTvSettingCache'", SuperTextView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_version, "field 'mTvSettingVersion' and method 'onClick'");
    target.mTvSettingVersion = Utils.castView(view, R.id.tv_setting_version, "field 'mTvSettingVersion'", SuperTextView.class);
    view7f090702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_suggest, "field 'mTvSettingSuggest' and method 'onClick'");
    target.mTvSettingSuggest = Utils.castView(view, R.id.tv_setting_suggest, "field 'mTvSettingSuggest'", SuperTextView.class);
    view7f090701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "field 'mTvSettingAbout' and method 'onClick'");
    target.mTvSettingAbout = Utils.castView(view, R.id.tv_setting_about, "field 'mTvSettingAbout'", SuperTextView.class);
    view7f0906fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    // The exit row is cast to a plain TextView, while every other row is a SuperTextView.
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    view7f0905c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cancellation, "field 'tvSettingCancellation' and method 'onClick'");
    target.tvSettingCancellation = Utils.castView(view, R.id.tv_setting_cancellation, "field 'tvSettingCancellation'", SuperTextView.class);
    view7f0906fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_address, "field 'tvSettingAddress' and method 'onClick'");
    target.tvSettingAddress = Utils.castView(view, R.id.tv_setting_address, "field 'tvSettingAddress'", SuperTextView.class);
    view7f0906fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_agree, "field 'tvSettingAgree' and method 'onClick'");
    target.tvSettingAgree = Utils.castView(view, R.id.tv_setting_agree, "field 'tvSettingAgree'", SuperTextView.class);
    view7f0906fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are nulled before listeners are removed, and target is read into a local first so the
   * cleared field cannot be used by mistake.
   */
  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvChangePass = null;
    target.mTvSettingChangePhone = null;
    target.mTvSettingChangePayPassword = null;
    target.mTvSettingCache = null;
    target.mTvSettingVersion = null;
    target.mTvSettingSuggest = null;
    target.mTvSettingAbout = null;
    target.mTvExit = null;
    target.tvSettingCancellation = null;
    target.tvSettingAddress = null;
    target.tvSettingAgree = null;

    // Removing each listener drops the anonymous listeners, which capture target, so the views no
    // longer reach the activity.
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
    view7f090700.setOnClickListener(null);
    view7f090700 = null;
    view7f0906ff.setOnClickListener(null);
    view7f0906ff = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f090702.setOnClickListener(null);
    view7f090702 = null;
    view7f090701.setOnClickListener(null);
    view7f090701 = null;
    view7f0906fa.setOnClickListener(null);
    view7f0906fa = null;
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f0906fe.setOnClickListener(null);
    view7f0906fe = null;
    view7f0906fb.setOnClickListener(null);
    view7f0906fb = null;
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
  }
}

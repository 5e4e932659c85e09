/*
 * Connects BandWeChatAlipayActivity's view fields to views in its layout and forwards clicks. The
 * constructor looks up each required view by id and stores it on the target. For tv_upload,
 * tv_refresh and iv_code it also keeps the view in its own field and installs a listener that
 * calls target.onClick. unbind reverses all of this exactly once, nulling the target's fields and
 * detaching the three listeners.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class BandWeChatAlipayActivity_ViewBinding implements Unbinder {
  private BandWeChatAlipayActivity target;

  private View view7f09074b;

  private View view7f0906cd;

  private View view7f0901fa;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public BandWeChatAlipayActivity_ViewBinding(BandWeChatAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BandWeChatAlipayActivity_ViewBinding(final BandWeChatAlipayActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that quotes the given field description if the id is missing from the
    // layout or the view is of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEdtTrueName = Utils.findRequiredViewAsType(source, R.id.edt_true_name, "field 'mEdtTrueName'", EditText.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    // The view is kept in view7f09074b so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onClick'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view7f09074b = view;
    // The debouncing listener suppresses quick repeated clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view7f0906cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onClick'");
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandWeChatAlipayActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so this check
    // catches every repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEdtTrueName = null;
    target.mTvAccountType = null;
    target.mTvUpload = null;
    target.mTvRefresh = null;
    target.mIvCode = null;

    // Each listener holds the target activity, so detaching it breaks the path from the views back
    // to the activity.
    view7f09074b.setOnClickListener(null);
    view7f09074b = null;
    view7f0906cd.setOnClickListener(null);
    view7f0906cd = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
  }
}

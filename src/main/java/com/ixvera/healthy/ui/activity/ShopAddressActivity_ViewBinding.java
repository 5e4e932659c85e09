/*
 * Connects ShopAddressActivity's layout to its seven annotated fields and routes clicks on the
 * region row and the commit button to its onClick. Each lookup fails when its id is missing or the
 * view has another type. The two clickable views are kept so unbind can detach their listeners.
 * unbind clears every field and throws if called a second time.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  private View addSiteView;
  private View commitView;

  /**
   * Roots the lookups at the window's decor view, so the content view must already be set.
   */
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    // This view is both stored in the field and given a listener, so the description names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.llyt_add_site, "field 'llytAddSite' and method 'onClick'");
    target.llytAddSite = Utils.castView(view, R.id.llyt_add_site, "field 'llytAddSite'", LinearLayout.class);
    addSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener lets one click through until the main thread re-enables it, so a
    // quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopAddressActivity target = this.target;
    // target is nulled below, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSite = null;
    target.llytAddSite = null;
    target.etAddress = null;
    target.btnCommit = null;
    target.etName = null;
    target.etNumber = null;

    // The listeners are removed before the kept views are dropped, so those views no longer hold
    // the activity.
    addSiteView.setOnClickListener(null);
    addSiteView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

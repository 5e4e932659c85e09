/*
 * Binds AddressActivity's layout views into its fields and sends clicks on the add-site row and
 * the commit button to the activity's single onClick handler; unbind later reverses all of this.
 * The constructor must run after the content view is set, because every lookup is required. unbind
 * may run only once: a second call finds target already null and throws.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Held only so unbind can detach the click listeners, each of which captures target.
   */
  private View llytAddSiteView;
  private View btnCommitView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches from the window's decor view, so a missing content view makes the first required
    // lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    View view;
    // One view serves as both the llytAddSite field and a click source. Both clickable views
    // forward to target.onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.llyt_add_site, "field 'llytAddSite' and method 'onClick'");
    target.llytAddSite = Utils.castView(view, R.id.llyt_add_site, "field 'llytAddSite'", LinearLayout.class);
    llytAddSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    AddressActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSite = null;
    target.llytAddSite = null;
    target.etAddress = null;
    target.btnCommit = null;
    target.etName = null;
    target.etNumber = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that reference the activity.
    llytAddSiteView.setOnClickListener(null);
    llytAddSiteView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

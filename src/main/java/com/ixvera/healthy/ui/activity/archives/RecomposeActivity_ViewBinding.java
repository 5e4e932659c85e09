/*
 * Binds RecomposeActivity's edit fields, gender icons, back area, title and add button by id from
 * a source view. Clicks on iv_nan, iv_nv and btn_add go to the activity's onClick(View). unbind
 * may run only once after construction: it nulls the activity fields and then detaches the three
 * listeners through the views stored here.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class RecomposeActivity_ViewBinding implements Unbinder {
  private RecomposeActivity target;

  /**
   * The three clickable views are held separately so their listeners can still be removed in
   * unbind after the activity fields are cleared.
   */
  private View ivNanView;

  private View ivNvView;

  private View btnAddView;

  public RecomposeActivity_ViewBinding(RecomposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecomposeActivity_ViewBinding(final RecomposeActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_cm = Utils.findRequiredViewAsType(source, R.id.et_cm, "field 'et_cm'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_kg = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'et_kg'", EditText.class);
    // Looked up as a plain View because it is both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_nan, "field 'iv_nan' and method 'onClick'");
    target.iv_nan = Utils.castView(view, R.id.iv_nan, "field 'iv_nan'", ImageView.class);
    ivNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nv, "field 'iv_nv' and method 'onClick'");
    target.iv_nv = Utils.castView(view, R.id.iv_nv, "field 'iv_nv'", ImageView.class);
    ivNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBack is only assigned to a field here; this binding attaches no listener to it.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecomposeActivity target = this.target;
    // A second unbind call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.et_cm = null;
    target.et_age = null;
    target.et_kg = null;
    target.iv_nan = null;
    target.iv_nv = null;
    target.rlBack = null;
    target.centerTit = null;
    target.btn_add = null;

    // Removing the listeners stops these views from calling into the cleared activity.
    ivNanView.setOnClickListener(null);
    ivNanView = null;
    ivNvView.setOnClickListener(null);
    ivNvView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

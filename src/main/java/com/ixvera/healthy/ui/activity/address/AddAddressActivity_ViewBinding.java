/*
 * Binds each annotated field of AddAddressActivity to a view found under a root view and attaches
 * debouncing click listeners. These send taps on the address row and the save button to the
 * activity's onClick. The constructor runs on the UI thread after the layout is set, because every
 * lookup requires its view to exist. unbind reverses the work: it nulls the fields, detaches the
 * two listeners, and can succeed only once.
 */
package com.ixvera.healthy.ui.activity.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a second unbind finds null and throws.
   */
  private AddAddressActivity target;

  /**
   * Held separately so unbind can detach the listener after the target's field has been nulled.
   */
  private View relativeAddressView;

  private View btnBottomSaveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvAddressConsignee = Utils.findRequiredViewAsType(source, R.id.tv_address_consignee, "field 'tvAddressConsignee'", TextView.class);
    target.radioMr = Utils.findRequiredViewAsType(source, R.id.radio_mr, "field 'radioMr'", RadioButton.class);
    target.radioMs = Utils.findRequiredViewAsType(source, R.id.radio_ms, "field 'radioMs'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.editAddConsignee = Utils.findRequiredViewAsType(source, R.id.edit_add_consignee, "field 'editAddConsignee'", EditText.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.editAddPhone = Utils.findRequiredViewAsType(source, R.id.edit_add_phone, "field 'editAddPhone'", EditText.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
    target.ivAddressRight = Utils.findRequiredViewAsType(source, R.id.iv_address_right, "field 'ivAddressRight'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Views that also carry a click method are fetched raw first, so the one reference can be cast
    // into the field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.relative_address, "field 'relativeAddress' and method 'onClick'");
    target.relativeAddress = Utils.castView(view, R.id.relative_address, "field 'relativeAddress'", RelativeLayout.class);
    relativeAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks shared across such listeners before
    // doClick forwards the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAddressDetail = Utils.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'editAddressDetail'", EditText.class);
    target.switchAddress = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'switchAddress'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_save, "field 'btnBottomSave' and method 'onClick'");
    target.btnBottomSave = Utils.castView(view, R.id.btn_bottom_save, "field 'btnBottomSave'", Button.class);
    btnBottomSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAddressLabel = null;
    target.tvAddressConsignee = null;
    target.radioMr = null;
    target.radioMs = null;
    target.radioGroup = null;
    target.editAddConsignee = null;
    target.tvAddressPhone = null;
    target.editAddPhone = null;
    target.tvAddressAdd = null;
    target.ivAddressRight = null;
    target.tvAddress = null;
    target.relativeAddress = null;
    target.editAddressDetail = null;
    target.switchAddress = null;
    target.btnBottomSave = null;

    // Listeners are removed through the saved views because the target fields were already cleared
    // above; the saved references are then dropped.
    relativeAddressView.setOnClickListener(null);
    relativeAddressView = null;
    btnBottomSaveView.setOnClickListener(null);
    btnBottomSaveView = null;
  }
}

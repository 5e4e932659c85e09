/*
 * Connects the fields of AmedicalAdapter.MyViewHolder to the views inside one row, and can later
 * detach them. The constructor looks up each of the ten views by id in the row's root view and
 * stores it in the matching holder field. unbind sets every one of those fields back to null and
 * may be called only once.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class AmedicalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the bindings as cleared.
   */
  private AmedicalAdapter.MyViewHolder target;

  public AmedicalAdapter$MyViewHolder_ViewBinding(AmedicalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.tvMedicalTime = Utils.findRequiredViewAsType(source, R.id.tv_medical_time, "field 'tvMedicalTime'", TextView.class);
    target.ivMedicalDelete = Utils.findRequiredViewAsType(source, R.id.iv_medical_delete, "field 'ivMedicalDelete'", ImageView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.tvMedicalTitle = Utils.findRequiredViewAsType(source, R.id.tv_medical_title, "field 'tvMedicalTitle'", TextView.class);
    target.tvMedicalMess = Utils.findRequiredViewAsType(source, R.id.tv_medical_mess, "field 'tvMedicalMess'", TextView.class);
    target.tvMedicalSee = Utils.findRequiredViewAsType(source, R.id.tv_medical_see, "field 'tvMedicalSee'", TextView.class);
    target.tvMedicalRecordsAdd = Utils.findRequiredViewAsType(source, R.id.tv_medical_records_add, "field 'tvMedicalRecordsAdd'", TextView.class);
    target.tvMedicalRecordsR = Utils.findRequiredViewAsType(source, R.id.tv_medical_records_r, "field 'tvMedicalRecordsR'", TextView.class);
    target.relativeSee = Utils.findRequiredViewAsType(source, R.id.relative_see, "field 'relativeSee'", RelativeLayout.class);
    target.ivMedicalEdit = Utils.findRequiredViewAsType(source, R.id.iv_medical_edit, "field 'ivMedicalEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    AmedicalAdapter.MyViewHolder target = this.target;
    // A second call to unbind reaches this line and throws, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicalTime = null;
    target.ivMedicalDelete = null;
    target.recyclerImg = null;
    target.tvMedicalTitle = null;
    target.tvMedicalMess = null;
    target.tvMedicalSee = null;
    target.tvMedicalRecordsAdd = null;
    target.tvMedicalRecordsR = null;
    target.relativeSee = null;
    target.ivMedicalEdit = null;
  }
}

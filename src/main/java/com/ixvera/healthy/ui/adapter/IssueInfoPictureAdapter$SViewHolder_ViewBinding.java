/*
 * Looks up the two views of IssueInfoPictureAdapter.SViewHolder by id and assigns them to the
 * holder's fields, then clears those fields on unbind. The lookup fails at construction if either
 * id is missing from the item view or has a different type.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IssueInfoPictureAdapter$SViewHolder_ViewBinding implements Unbinder {
    private IssueInfoPictureAdapter.SViewHolder target;

    public IssueInfoPictureAdapter$SViewHolder_ViewBinding(IssueInfoPictureAdapter.SViewHolder target, View source) {
        this.target = target;

        target.rivPicture = Utils.findRequiredViewAsType(source, R.id.riv_picture, "field 'rivPicture'", RoundedImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_delete_location, "field 'ivDel'", ImageView.class);
    }

    @Override
    public void unbind() {
        IssueInfoPictureAdapter.SViewHolder target = this.target;
        // Unbinding works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so even an unbind that is under
        // way counts as done.
        this.target = null;

        target.rivPicture = null;
        target.ivDel = null;
    }
}

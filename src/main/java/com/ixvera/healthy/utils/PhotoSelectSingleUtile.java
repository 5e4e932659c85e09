/*
 * Opens the image-only picture picker with the shared Glide loader and the caller's earlier
 * choices; the result comes back to the activity under the given request code.
 */
package com.ixvera.healthy.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker for a result; the caller reads it with PictureSelector.obtainMultipleResult.
 */
public class PhotoSelectSingleUtile {

    /**
     * The default limit for the shorter selectPhoto. It is public and mutable, so changing it
     * affects every later call.
     */
    public static int mMaxSelectNum = 3;

    public static void selectPhoto(Activity activity, List<LocalMedia> selected, int requestCode) {
        selectPhoto(activity, mMaxSelectNum, selected, requestCode);
    }

    public static void selectPhoto(Activity activity, int maxNum, List<LocalMedia> selected, int requestCode) {
        // Passes the earlier choices as the picker's current selection, together with the chosen
        // limit.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)
                .selectionData(selected)
                .forResult(requestCode);
    }

    /** One picture, cropped when crop is true. */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selected, boolean crop, int requestCode) {
        // The same chain as selectPhoto, but fixed at one picture, with cropping switched by crop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isEnableCrop(crop)
                .selectionData(selected)
                .forResult(requestCode);
    }
}

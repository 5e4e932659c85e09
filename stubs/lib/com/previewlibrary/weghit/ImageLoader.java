// Stand-in for the image preview library's ImageLoader: loads a url or path into a view through Glide.
package com.previewlibrary.weghit;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public void displayImage(ImageView view, String path) {
        Glide.with(view.getContext()).load(path).into(view);
    }
}

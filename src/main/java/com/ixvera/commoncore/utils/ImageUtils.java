package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures by url into views through Glide, with the application context so that a
 * closed screen does not stop the call.
 */
public class ImageUtils {

    public static void getPic(String url, ImageView view, Context context) {
        Glide.with(context.getApplicationContext()).load(url).into(view);
    }

    public static void getPic(String url, ImageView view, Context context, int placeholder) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void getCircularPic(String url, ImageView view, Context context, int radius, int placeholder) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))).into(view);
    }
}

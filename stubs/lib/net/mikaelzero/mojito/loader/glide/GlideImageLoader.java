// Stand-in for Mojito's GlideImageLoader: loads the viewer's images with Glide (Glide's own network stack; the
// OkHttpClient is accepted for the caller's sake).
package net.mikaelzero.mojito.loader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import okhttp3.OkHttpClient;

public class GlideImageLoader {

    public GlideImageLoader(Context context, OkHttpClient client) {
    }

    public void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}

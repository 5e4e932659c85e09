// Stand-in for the image preview library's ZoomMediaLoader: holds the loader the preview views use.
package com.previewlibrary;

import com.previewlibrary.weghit.ImageLoader;

public final class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private ImageLoader loader = new ImageLoader();

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    public ImageLoader getLoader() {
        return loader;
    }
}

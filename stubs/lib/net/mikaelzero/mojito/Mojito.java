// Stand-in for Mojito: opens MojitoActivity, a full-screen pager over the given urls. It opens without the
// zoom-in from the grid, so views() and autoLoadTarget() only take their arguments.
package net.mikaelzero.mojito;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.mikaelzero.mojito.impl.CircleIndexIndicator;
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import java.util.ArrayList;
import java.util.List;

public class Mojito {
    static GlideImageLoader imageLoader;
    static Mojito current;

    private final Context context;
    List<String> urls = new ArrayList<>();
    int position;
    OnMojitoListener listener;
    CircleIndexIndicator indicator;
    ActivityCoverLoader coverLoader;

    private Mojito(Context context) {
        this.context = context;
    }

    /**
     * The factory argument is ignored in this stub, whereas Mojito keeps it and uses it to build
     * each page's image view.
     */
    public static void initialize(GlideImageLoader loader, SketchImageLoadFactory factory) {
        imageLoader = loader;
    }

    public static Mojito with(Context context) {
        return new Mojito(context);
    }

    public Mojito urls(List<String> urls) {
        this.urls = new ArrayList<>(urls);
        return this;
    }

    /**
     * headerSize and footerSize are ignored here, so position is used directly as the index into
     * urls; Mojito uses them to match positions to the RecyclerView's items.
     */
    public Mojito position(int position, int headerSize, int footerSize) {
        this.position = position;
        return this;
    }

    public Mojito views(RecyclerView recyclerView, int imageViewId) {
        return this;
    }

    public Mojito autoLoadTarget(boolean autoLoadTarget) {
        return this;
    }

    public Mojito setOnMojitoListener(OnMojitoListener listener) {
        this.listener = listener;
        return this;
    }

    public Mojito setIndicator(CircleIndexIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public Mojito setActivityCoverLoader(ActivityCoverLoader coverLoader) {
        this.coverLoader = coverLoader;
        return this;
    }

    public void start() {
        current = this;
        Intent intent = new Intent(context, MojitoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

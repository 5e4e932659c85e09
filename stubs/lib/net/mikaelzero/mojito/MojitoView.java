// Stand-in for Mojito's MojitoView: one full-screen page of the viewer holding its image.
package net.mikaelzero.mojito;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.mikaelzero.mojito.interfaces.IMojitoFragment;

public class MojitoView extends FrameLayout implements IMojitoFragment {
    final ImageView imageView;

    public MojitoView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}

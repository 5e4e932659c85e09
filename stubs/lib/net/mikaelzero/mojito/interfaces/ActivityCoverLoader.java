// Stand-in for Mojito's ActivityCoverLoader: a view laid over the viewer, told about page changes.
package net.mikaelzero.mojito.interfaces;

import android.view.View;

public interface ActivityCoverLoader {
    void attach(IMojitoActivity activity);

    void fingerRelease(boolean recoverAnim, boolean canLeave);

    void move(float offsetX, float offsetY);

    void pageChange(IMojitoFragment fragment, int oldPage, int currentPage);

    View providerView();
}

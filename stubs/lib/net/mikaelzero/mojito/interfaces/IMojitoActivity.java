// Stand-in for Mojito's IMojitoActivity: the viewer screen as seen by a cover loader.
package net.mikaelzero.mojito.interfaces;

import android.content.Context;

public interface IMojitoActivity {
    Context getContext();
}

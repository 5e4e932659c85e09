// Stand-in for Mojito's OnMojitoListener: taps, long presses and the viewer's show and finish.
package net.mikaelzero.mojito.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.mikaelzero.mojito.MojitoView;

public interface OnMojitoListener {
    void onClick(View view, float x, float y, int position);

    void onLongClick(FragmentActivity activity, View view, float x, float y, int position);

    void onMojitoViewFinish();

    void onDrag(MojitoView view, float moveX, float moveY);

    void onShowFinish(MojitoView mojitoView, boolean showImmediately);

    void onLongImageMove(float ratio);
}

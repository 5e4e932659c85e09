// Stand-in for FlycoAnimation (not served): an animation a dialog plays on its content view when shown.
package com.flyco.animation;

import android.view.View;

public abstract class BaseAnimatorSet {
    public abstract void setAnimation(View view);
}

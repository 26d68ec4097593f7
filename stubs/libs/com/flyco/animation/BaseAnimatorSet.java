// Stand-in for FlycoAnimation's BaseAnimatorSet: zooms and fades a dialog's view in or out.
package com.flyco.animation;

import android.animation.*;
import android.view.View;

public class BaseAnimatorSet {
    private final float from, to;

    /** from/to run 0 (half size, clear) .. 1 (full size, opaque). */
    protected BaseAnimatorSet(float from, float to) { this.from = from; this.to = to; }

    public void start(View view, Animator.AnimatorListener end) {
        float a = 0.5f + from / 2, b = 0.5f + to / 2;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", a, b), ObjectAnimator.ofFloat(view, "scaleY", a, b),
                ObjectAnimator.ofFloat(view, "alpha", from, to));
        set.setDuration(250);
        if (end != null) set.addListener(end);
        set.start();
    }
}

// Stand-in for FlycoAnimation's ZoomInEnter: grows and fades the view in.
package com.flyco.animation.ZoomEnter;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInEnter extends BaseAnimatorSet {
    public ZoomInEnter() { super(0, 1); }
}

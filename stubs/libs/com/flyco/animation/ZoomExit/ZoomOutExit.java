// Stand-in for FlycoAnimation's ZoomOutExit: shrinks and fades the view out.
package com.flyco.animation.ZoomExit;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
    public ZoomOutExit() { super(1, 0); }
}

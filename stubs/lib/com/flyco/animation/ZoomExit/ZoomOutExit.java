package com.flyco.animation.ZoomExit;

import com.flyco.animation.BaseAnimatorSet;

/** Stand-in for the FlycoAnimation library (not served): the zoom-out dismiss animation (a plain holder). */
public class ZoomOutExit extends BaseAnimatorSet {
}

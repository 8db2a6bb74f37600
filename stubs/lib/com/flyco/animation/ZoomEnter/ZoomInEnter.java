package com.flyco.animation.ZoomEnter;

import com.flyco.animation.BaseAnimatorSet;

/** Stand-in for the FlycoAnimation library (not served): the zoom-in show animation (a plain holder). */
public class ZoomInEnter extends BaseAnimatorSet {
}

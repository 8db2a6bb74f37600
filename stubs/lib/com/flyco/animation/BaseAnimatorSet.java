package com.flyco.animation;

/** Stand-in for the FlycoAnimation library (not served): an animation holder; dialogs show and hide without animating. */
public abstract class BaseAnimatorSet {
}

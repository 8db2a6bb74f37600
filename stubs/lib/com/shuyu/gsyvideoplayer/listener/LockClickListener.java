package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer (not served): full-screen lock toggle listener. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}

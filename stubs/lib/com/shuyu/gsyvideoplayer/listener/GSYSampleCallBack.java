package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer (not served): player callbacks with empty defaults. */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}

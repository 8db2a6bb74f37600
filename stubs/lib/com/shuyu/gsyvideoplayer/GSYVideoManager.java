package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for GSYVideoPlayer (not served): leaves window full screen for the players in an activity. */
public class GSYVideoManager {

    /** Clears the full-screen flag of every player in the activity's window; true if one was set. */
    public static boolean backFromWindowFull(Context context) {
        return context instanceof Activity && quit(((Activity) context).getWindow().getDecorView());
    }

    private static boolean quit(View view) {
        if (view instanceof StandardGSYVideoPlayer) return ((StandardGSYVideoPlayer) view).quitWindowFullscreen();
        boolean quit = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) quit |= quit(((ViewGroup) view).getChildAt(i));
        }
        return quit;
    }
}

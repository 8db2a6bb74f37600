/*
 * Every state change goes through setState, which also swaps the start icon and shows the thumb
 * only in STATE_NORMAL. setUp and release both return to STATE_NORMAL, so the next start click
 * fires onPrepared again. Pause and resume only move between PLAYING and PAUSE; the seek argument
 * is ignored. Start clicks do nothing until a non-empty url is set. Rotation drives the
 * full-screen flag through onConfigurationChanged, and a second quit returns false without calling
 * the callback.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer (not served; nothing renders video): a FrameLayout with the thumb, a title
 * row (back button, title) and start/fullscreen buttons. It keeps url, title, thumb and a play state: a
 * start click on a set-up player goes NORMAL -> PLAYING firing onPrepared(url, title), then toggles
 * PLAYING/PAUSE. Window full screen is only a flag (GSYVideoManager.backFromWindowFull clears it).
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int STATE_NORMAL = 0, STATE_PLAYING = 1, STATE_PAUSE = 2;
    private final FrameLayout thumbBox;
    private final TextView titleView;
    private final ImageView back, start, fullscreen;
    private String url, title;
    private View thumb;
    private GSYSampleCallBack callBack;
    private int state = STATE_NORMAL;
    private boolean windowFull;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbBox = new FrameLayout(context);
        addView(thumbBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        back = image(android.R.drawable.ic_menu_revert);
        top.addView(back);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        start = image(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> clickStart());
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreen = image(android.R.drawable.ic_menu_crop);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private ImageView image(int res) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(res);
        return v;
    }

    /** Sets a new video; the player goes back to STATE_NORMAL. */
    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        setState(STATE_NORMAL);
    }

    public void setThumbImageView(View thumb) {
        if (thumb.getParent() != null) ((ViewGroup) thumb.getParent()).removeView(thumb);
        thumbBox.removeAllViews();
        thumbBox.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.thumb = thumb;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public View getThumbImageView() {
        return thumb;
    }

    public int getState() {
        return state;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public View getStartButton() {
        return start;
    }

    /** There is no separate full-screen player here, so this is always the player itself. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSE);
    }

    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) setState(STATE_PLAYING);
    }

    public void release() {
        setState(STATE_NORMAL);
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        windowFull = true;
    }

    /** Leaves window full screen, firing onQuitFullscreen(url, title); false if it was not set. */
    public boolean quitWindowFullscreen() {
        if (!windowFull) return false;
        windowFull = false;
        if (callBack != null) callBack.onQuitFullscreen(url, title);
        return true;
    }

    /** Landscape enters window full screen, portrait leaves it. */
    public void onConfigurationChanged(Context activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else {
            quitWindowFullscreen();
        }
    }

    private void clickStart() {
        if (TextUtils.isEmpty(url)) return;
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
            return;
        }
        boolean first = state == STATE_NORMAL;
        setState(STATE_PLAYING);
        if (first && callBack != null) callBack.onPrepared(url, title);
    }

    private void setState(int state) {
        this.state = state;
        start.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbBox.setVisibility(state == STATE_NORMAL ? VISIBLE : GONE);
    }
}

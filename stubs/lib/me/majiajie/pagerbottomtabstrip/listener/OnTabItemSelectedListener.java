package me.majiajie.pagerbottomtabstrip.listener;

/** Stand-in for PagerBottomTabStrip (not served): tab selection callbacks. */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}

package com.flyco.dialog.listener;

/** Stand-in for the FlycoDialog library (not served): click on one MaterialDialog button. */
public interface OnBtnClickL {
    void onBtnClick();
}

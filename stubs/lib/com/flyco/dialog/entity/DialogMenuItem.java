package com.flyco.dialog.entity;

/** Stand-in for the FlycoDialog library (not served): one list-dialog entry, text plus optional icon (0 = none). */
public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}

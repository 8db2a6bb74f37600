package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;

import com.flyco.dialog.entity.DialogMenuItem;

import java.util.ArrayList;

/** Stand-in for the FlycoDialog library (not served): a centred dialog with a title and a list of menu items. */
public class NormalListDialog extends MenuDialog<NormalListDialog> {

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context, items);
        titleTextColor = Color.WHITE;
    }

    public NormalListDialog titleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public NormalListDialog itemPressColor(int color) {
        itemPressColor = color;
        return this;
    }

    public NormalListDialog cornerRadius(float dp) {
        cornerRadius = dp;
        return this;
    }
}

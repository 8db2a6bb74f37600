package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;

import java.util.ArrayList;

/**
 * Stand-in for the FlycoDialog library (not served): a bottom sheet with a title, the items and a
 * "取消" button that dismisses. The animate view is not used.
 */
public class ActionSheetDialog extends MenuDialog<ActionSheetDialog> {
    private int cancelTextColor = Color.BLACK;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, new ArrayList<DialogMenuItem>());
        for (String item : items) {
            this.items.add(new DialogMenuItem(item, 0));
        }
        titleTextColor = Color.GRAY;
        widthScale(1);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public ActionSheetDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    /** Sets the colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int color) {
        cancelTextColor = color;
        return this;
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = (LinearLayout) super.onCreateView();
        TextView cancel = text("取消", cancelTextColor, itemTextSize);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        return root;
    }
}

/*
 * Content and button texts are read once, when the view is built on the first show, so later
 * changes do not appear; with three button texts and one listener, only the first button calls it.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Stand-in for the FlycoDialog library (not served): content text above one button per btnText; the
 * n-th button calls the n-th OnBtnClickL, or just dismisses when it has none.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String content;
    private String[] btnTexts = {};
    private OnBtnClickL[] listeners = {};

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected View onCreateView() {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView contentView = new TextView(mContext);
        contentView.setText(content);
        contentView.setTextSize(16);
        contentView.setTextColor(Color.BLACK);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnTexts.length; i++) {
            final int n = i;
            TextView button = new TextView(mContext);
            button.setText(btnTexts[i]);
            button.setTextSize(15);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> {
                if (n < listeners.length && listeners[n] != null) listeners[n].onBtnClick();
                else dismiss();
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        return root;
    }

    @Override
    protected void setUiBeforShow() {
    }
}

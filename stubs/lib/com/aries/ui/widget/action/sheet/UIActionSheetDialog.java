/*
 * Builds a full-width dialog anchored to the bottom of the screen, entirely in code. The
 * GridBuilder setters only record values, and create() reads them once, so setters called after
 * create() change nothing. Items fill rows of numColumns equal-weight cells, and a new row starts
 * whenever the index is a multiple of numColumns; five items in three columns give rows of three
 * and two. An icon uses the configured width or height only when that is above zero, and otherwise
 * the drawable's own size. A null cancel text adds no cancel row, and an empty title adds no
 * title.
 */
package com.aries.ui.widget.action.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.widget.BasisDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the aries UIWidget library (not served): a bottom sheet built in code with an optional
 * title, rows of items (one TextView each, icon above text) and a cancel text that dismisses. Tapping an
 * item dismisses the sheet and calls the listener with the item's position.
 */
public class UIActionSheetDialog extends BasisDialog<UIActionSheetDialog> {

    public interface OnItemClickListener {
        void onClick(BasisDialog dialog, View itemView, int position);
    }

    public UIActionSheetDialog(Context context) {
        super(context);
    }

    public static class GridBuilder {
        private final Context context;
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Integer> icons = new ArrayList<>();
        private CharSequence title, cancel;
        private boolean canceledOnTouchOutside = true;
        private int itemsTextColor = Color.BLACK, cancelTextColor = Color.BLACK, numColumns = 1;
        private int cancelMarginTop, imageWidth, imageHeight;
        private float itemsTextSize = 14, cancelTextSize = 17;
        private OnItemClickListener listener;

        public GridBuilder(Context context) {
            this.context = context;
        }

        public GridBuilder addItem(CharSequence text, int iconRes) {
            texts.add(text);
            icons.add(iconRes);
            return this;
        }

        public GridBuilder setItemsTextColorResource(int colorRes) {
            itemsTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public GridBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public GridBuilder setCancel(int textRes) {
            cancel = context.getText(textRes);
            return this;
        }

        public GridBuilder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public GridBuilder setCancelTextColorResource(int colorRes) {
            cancelTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public GridBuilder setCancelTextSize(float sp) {
            cancelTextSize = sp;
            return this;
        }

        public GridBuilder setCancelMarginTop(int px) {
            cancelMarginTop = px;
            return this;
        }

        public GridBuilder setNumColumns(int numColumns) {
            this.numColumns = numColumns;
            return this;
        }

        public GridBuilder setItemsTextSize(float sp) {
            itemsTextSize = sp;
            return this;
        }

        public GridBuilder setItemsImageWidth(int px) {
            imageWidth = px;
            return this;
        }

        public GridBuilder setItemsImageHeight(int px) {
            imageHeight = px;
            return this;
        }

        /** Accepted for the callers; the stand-in draws no click backgrounds. */
        public GridBuilder setItemsClickBackgroundEnable(boolean enable) {
            return this;
        }

        public GridBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UIActionSheetDialog create() {
            final UIActionSheetDialog dialog = new UIActionSheetDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(title)) {
                root.addView(text(title, Color.GRAY, 14));
            }
            LinearLayout row = null;
            for (int i = 0; i < texts.size(); i++) {
                if (i % numColumns == 0) {
                    row = new LinearLayout(context);
                    root.addView(row);
                }
                TextView item = text(texts.get(i), itemsTextColor, itemsTextSize);
                Drawable icon = ContextCompat.getDrawable(context, icons.get(i));
                icon.setBounds(0, 0, imageWidth > 0 ? imageWidth : icon.getIntrinsicWidth(),
                        imageHeight > 0 ? imageHeight : icon.getIntrinsicHeight());
                item.setCompoundDrawables(null, icon, null, null);
                final int position = i;
                item.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) listener.onClick(dialog, v, position);
                });
                row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            if (cancel != null) {
                TextView cancelView = text(cancel, cancelTextColor, cancelTextSize);
                cancelView.setOnClickListener(v -> dialog.dismiss());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = cancelMarginTop;
                root.addView(cancelView, lp);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView text(CharSequence s, int color, float sp) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextColor(color);
            t.setTextSize(sp);
            t.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            t.setPadding(pad, pad, pad, pad);
            return t;
        }
    }
}

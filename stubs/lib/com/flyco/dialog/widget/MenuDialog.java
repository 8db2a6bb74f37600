/*
 * Fields are read once, when onCreateView runs on the first show, so setters called after that
 * change nothing on screen. A null or empty title stays in the layout but is hidden. Item clicks
 * only reach the listener, and the dialog stays open unless the listener dismisses it.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

/**
 * Stand-in for the FlycoDialog library (not served): shared part of the list dialogs, a title above a
 * ListView of the items; an item click goes to the OnOperItemClickL with its position.
 */
abstract class MenuDialog<T extends MenuDialog<T>> extends BaseDialog<T> {
    final List<DialogMenuItem> items;
    String title;
    int titleTextColor = Color.BLACK, titleBgColor = Color.TRANSPARENT, itemTextColor = Color.BLACK;
    int itemPressColor = Color.LTGRAY;
    float titleTextSize = 16, itemTextSize = 15, cornerRadius;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL listener;

    MenuDialog(Context context, List<DialogMenuItem> items) {
        super(context);
        this.items = items;
    }

    public T title(String title) {
        this.title = title;
        return self();
    }

    public T titleTextSize_SP(float sp) {
        titleTextSize = sp;
        return self();
    }

    public T itemTextColor(int color) {
        itemTextColor = color;
        return self();
    }

    public T itemTextSize(float sp) {
        itemTextSize = sp;
        return self();
    }

    public T layoutAnimation(LayoutAnimationController animation) {
        layoutAnimation = animation;
        return self();
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(cornerRadius));
        root.setBackground(bg);
        TextView titleView = text(title, titleTextColor, titleTextSize);
        titleView.setBackgroundColor(titleBgColor);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        ListView listView = new ListView(mContext);
        listView.setSelector(new ColorDrawable(itemPressColor));
        listView.setLayoutAnimation(layoutAnimation);
        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = text(items.get(position).operName, itemTextColor, itemTextSize);
                t.setCompoundDrawablesWithIntrinsicBounds(items.get(position).resId, 0, 0, 0);
                return t;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onOperItemClick(parent, view, position, id);
        });
        root.addView(listView);
        return root;
    }

    @Override
    protected void setUiBeforShow() {
    }

    TextView text(String s, int color, float sp) {
        TextView t = new TextView(mContext);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, dp(12), 0, dp(12));
        return t;
    }

    int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}

/*
 * Keeps the first inflated child as content and adds two message boxes and a spinner in code;
 * setStatus shows only the view at that index, so a value outside 0 to 3 hides them all.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the LoadingLayout library (not served): keeps its XML child as the content and adds
 * empty, error and loading views built in code; setStatus shows one of them. The empty and error
 * views carry a "重新加载" button that calls the OnReloadListener.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 3;

    private final View[] views = new View[4];
    private TextView emptyText, errorText;
    private OnReloadListener reloadListener;
    private int status = Success;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        views[Success] = getChildAt(0);
        emptyText = new TextView(getContext());
        emptyText.setText("暂无数据");
        views[Empty] = statusView(emptyText);
        errorText = new TextView(getContext());
        errorText.setText("加载失败");
        views[Error] = statusView(errorText);
        views[Loading] = new ProgressBar(getContext());
        addView(views[Loading], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(status);
    }

    private View statusView(TextView text) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(text);
        Button reload = new Button(getContext());
        reload.setText("重新加载");
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) reloadListener.onReload(v);
            }
        });
        box.addView(reload);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return box;
    }

    public void setStatus(int status) {
        this.status = status;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) views[i].setVisibility(i == status ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }
}

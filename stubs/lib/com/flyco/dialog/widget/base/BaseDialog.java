package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.view.View;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Stand-in for the FlycoDialog library (not served): the first show() builds the view once
 * (onCreateView, then setUiBeforShow); every show() sizes the window by the width/height scales of the
 * screen (height 0 = wrap content). Animations are accepted but not played.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private float widthScale = 0.88f, heightScale;
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View onCreateView();

    protected abstract void setUiBeforShow();

    public T showAnim(BaseAnimatorSet showAnim) {
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        return self();
    }

    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return self();
    }

    @Override
    public void show() {
        if (contentView == null) {
            contentView = onCreateView();
            setContentView(contentView);
            setUiBeforShow();
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * widthScale),
                heightScale > 0 ? (int) (dm.heightPixels * heightScale) : LayoutParams.WRAP_CONTENT);
        super.show();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}

package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** Stand-in for the aries UIWidget library (not served): base dialog with a fluent dim amount. */
public class BasisDialog<T extends BasisDialog<T>> extends Dialog {
    public BasisDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public T setDimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
        return (T) this;
    }
}

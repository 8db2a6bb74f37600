/*
 * Wires the holder's two image fields to the views with ids iv_tf and iv_cc when constructed,
 * throwing if either is missing or of another type. unbind clears both fields and the holder
 * reference; a second call throws IllegalStateException.
 */
package com.fenvorix.czk.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.czk.R;

public class MenuHolder_ViewBinding implements Unbinder {
    private MenuHolder target;

    @UiThread
    public MenuHolder_ViewBinding(MenuHolder target, View source) {
        this.target = target;

        target.iv_tf = Utils.findRequiredViewAsType(source, R.id.iv_tf, "field 'iv_tf'", ImageView.class);
        target.iv_cc = Utils.findRequiredViewAsType(source, R.id.iv_cc, "field 'iv_cc'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_tf = null;
        target.iv_cc = null;
    }
}

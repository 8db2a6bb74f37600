/*
 * Wires the holder's banner field to the view with id bga_banner when constructed, and clears it
 * again on unbind. The lookup throws if that view is missing or of another type. unbind can
 * succeed once; a second call throws IllegalStateException because target is already null.
 */
package com.fenvorix.czk.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvorix.czk.R;

public class BannerHolder_ViewBinding implements Unbinder {
    private BannerHolder target;

    @UiThread
    public BannerHolder_ViewBinding(BannerHolder target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBanner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
    }
}

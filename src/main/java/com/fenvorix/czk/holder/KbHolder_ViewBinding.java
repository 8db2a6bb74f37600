/*
 * Wires the five annotated fields of the course row holder to their views by id when constructed.
 * It throws if any of those views is missing or has a different type. unbind nulls the holder
 * reference first and then each field in turn, so a second call throws IllegalStateException.
 */
package com.fenvorix.czk.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.fenvorix.czk.R;

public class KbHolder_ViewBinding implements Unbinder {
    private KbHolder target;

    @UiThread
    public KbHolder_ViewBinding(KbHolder target, View source) {
        this.target = target;

        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.tv_title_sub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tv_title_sub'", TextView.class);
        target.tv_video_numb = Utils.findRequiredViewAsType(source, R.id.tv_video_numb, "field 'tv_video_numb'", TextView.class);
        target.rtv_try = Utils.findRequiredViewAsType(source, R.id.rtv_try, "field 'rtv_try'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeated unbind fail at the
        // check above instead of running again.
        this.target = null;

        target.iv_video = null;
        target.tv_video_title = null;
        target.tv_title_sub = null;
        target.tv_video_numb = null;
        target.rtv_try = null;
    }
}

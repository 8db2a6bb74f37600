/*
 * Wires the heading row's icon and title fields to the views with ids iv_title and
 * tv_item_title_name, throwing if either is missing or of another type. unbind clears both fields
 * and the holder reference; a second call throws IllegalStateException because target is already
 * null.
 */
package com.fenvorix.czk.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.czk.R;

public class TitleHolder_ViewBinding implements Unbinder {
  private TitleHolder target;

  @UiThread
  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    this.target = target;

    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.tv_item_title_name = Utils.findRequiredViewAsType(source, R.id.tv_item_title_name, "field 'tv_item_title_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title = null;
    target.tv_item_title_name = null;
  }
}

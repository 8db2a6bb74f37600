/*
 * Connects NjChoseActivity's rlNj and loadingLayout fields to views found by id under a root view,
 * and sets them back to null on unbind. Both lookups are required, so a missing rl_nj or
 * loadingLayout view fails when binding.
 */
package com.fenvorix.czk.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;

public class NjChoseActivity_ViewBinding implements Unbinder {
  private NjChoseActivity target;

  @UiThread
  public NjChoseActivity_ViewBinding(NjChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NjChoseActivity_ViewBinding(NjChoseActivity target, View source) {
    this.target = target;

    target.rlNj = Utils.findRequiredViewAsType(source, R.id.rl_nj, "field 'rlNj'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NjChoseActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNj = null;
    target.loadingLayout = null;
  }
}

/*
 * Connects HomeFragment's three view fields and its icon click handler to the inflated layout, and
 * unbind undoes the connection.
 */
package com.fenvorix.czk.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivSysInfoView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sys_info, "method 'onViewClicked'");
    ivSysInfoView = view;
    // Debouncing drops clicks that arrive right after one is handled, so quick repeated taps don't
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails at once, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener keeps the fragment and the destroyed view from holding
    // each other.
    target.recycler = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    ivSysInfoView.setOnClickListener(null);
    ivSysInfoView = null;
  }
}

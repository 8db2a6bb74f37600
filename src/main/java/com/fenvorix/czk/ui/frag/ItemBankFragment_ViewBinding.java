/*
 * Binds ItemBankFragment's annotated view fields and its click handler: the constructor looks up
 * each view by id and assigns it into the fragment, and unbind reverses this.
 */
package com.fenvorix.czk.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.fenvorix.czk.R;

public class ItemBankFragment_ViewBinding implements Unbinder {
  private ItemBankFragment target;

  private View rlXznjView;
  private View ivSysInfoView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
   * contain all five field views and both clickable ids.
   */
  @UiThread
  public ItemBankFragment_ViewBinding(final ItemBankFragment target, View source) {
    this.target = target;

    View view;
    target.tvNj = Utils.findRequiredViewAsType(source, R.id.tv_nj, "field 'tvNj'", TextView.class);
    target.recyclerKc = Utils.findRequiredViewAsType(source, R.id.recycler_kc, "field 'recyclerKc'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_xznj, "method 'onViewClicked'");
    rlXznjView = view;
    // Both clickable views route to the same onViewClicked, which switches on the view id, and the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_info, "method 'onViewClicked'");
    ivSysInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws because target was already nulled. Nulling the fields means fragment code
   * that reaches refreshLayout afterwards lands in its NullPointerException handlers. The two
   * stored views are kept only so their listeners can be removed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNj = null;
    target.recyclerKc = null;
    target.recycler = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    rlXznjView.setOnClickListener(null);
    rlXznjView = null;
    ivSysInfoView.setOnClickListener(null);
    ivSysInfoView = null;
  }
}

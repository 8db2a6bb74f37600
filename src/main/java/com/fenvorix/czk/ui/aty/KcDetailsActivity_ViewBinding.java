/*
 * Butter Knife binding for KcDetailsActivity. It finds the player, title, VIP banner, list and
 * refresh layout by id and stores them in the activity's fields, failing when a required view is
 * absent. Clicks on the VIP banner and the back button are routed to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.fenvorix.czk.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fenvorix.czk.R;

public class KcDetailsActivity_ViewBinding implements Unbinder {
  private KcDetailsActivity target;

  private View tvOpenVipView;

  private View tvBackView;

  @UiThread
  public KcDetailsActivity_ViewBinding(KcDetailsActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcDetailsActivity_ViewBinding(final KcDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    tvOpenVipView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    KcDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.tvTitle = null;
    target.tv_open_vip = null;
    target.recycler = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer call back into the activity.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}

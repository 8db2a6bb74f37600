/*
 * Connects MineFragment's annotated fields and click handler to its layout. The constructor looks
 * up each id in source, fills the four view fields, and gives six views click listeners that all
 * forward to onViewClicked. Those six views are kept so unbind can remove their listeners and
 * clear every reference, after which the binding cannot be used again.
 */
package com.fenvorix.czk.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvorix.czk.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private MineFragment target;

  private View ivToVipView;

  private View llHeadNameView;

  private View llShareView;

  private View llCollectionView;

  private View llSettingView;

  private View llServerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivMineUserImg = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_img, "field 'ivMineUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // iv_to_vip is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_to_vip, "field 'ivToVip' and method 'onViewClicked'");
    target.ivToVip = Utils.castView(view, R.id.iv_to_vip, "field 'ivToVip'", ImageView.class);
    ivToVipView = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_name, "method 'onViewClicked'");
    llHeadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server, "method 'onViewClicked'");
    llServerView = view;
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
    MineFragment target = this.target;
    // A second unbind throws here instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineUserImg = null;
    target.tvUserName = null;
    target.tvDesc = null;
    target.ivToVip = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    ivToVipView.setOnClickListener(null);
    ivToVipView = null;
    llHeadNameView.setOnClickListener(null);
    llHeadNameView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
  }
}

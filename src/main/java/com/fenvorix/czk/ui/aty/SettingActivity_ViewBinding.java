/*
 * Connects SettingActivity to its layout. It looks up each annotated view, casts it into the
 * matching activity field, and sends taps on the six clickable rows to onViewClicked. Each
 * clickable view is also kept in its own field so that unbind can detach the listeners later.
 * unbind clears the activity fields and the listeners and may run only once.
 */
package com.fenvorix.czk.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.fenvorix.czk.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvVersionView;

  private View tvPrivacyView;

  private View tvAgreementView;

  private View tvCancelView;

  private View tvClearView;

  private View rtvOutLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks an id, so every id listed here must exist in the
    // layout.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so quick double taps don't open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_out_login, "field 'rtvOutLogin' and method 'onViewClicked'");
    target.rtvOutLogin = Utils.castView(view, R.id.rtv_out_login, "field 'rtvOutLogin'", RadiusTextView.class);
    rtvOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_clear has no activity field, so only the listener is attached and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClearView = view;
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
    SettingActivity target = this.target;
    // Setting target to null first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvPrivacy = null;
    target.tvAgreement = null;
    target.tvCancel = null;
    target.rtvOutLogin = null;

    // Removing each listener lets the views stop referencing the activity through the anonymous
    // listener classes.
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rtvOutLoginView.setOnClickListener(null);
    rtvOutLoginView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}

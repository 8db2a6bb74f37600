/*
 * Connects MainActivity's mainPager and mainBottomTab fields to views found by id under a root
 * view, and sets them back to null on unbind. Both lookups are required, so a layout without
 * main_pager or main_bottom_tab fails at bind time.
 */
package com.fenvorix.czk.ui.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorix.czk.R;
import com.fenvorix.czk.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", NoTouchViewPager.class);
    target.mainBottomTab = Utils.findRequiredViewAsType(source, R.id.main_bottom_tab, "field 'mainBottomTab'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPager = null;
    target.mainBottomTab = null;
  }
}

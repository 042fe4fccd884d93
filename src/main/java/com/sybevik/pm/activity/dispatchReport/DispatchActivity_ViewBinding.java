/*
 * Binds DispatchActivity's tab and pager fields to views under a root view, and routes clicks on
 * the search view to onsearch. unbind reverses all of it: the fields are cleared and the click
 * listener is removed.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class DispatchActivity_ViewBinding implements Unbinder {
  private DispatchActivity target;

  /**
   * Keeps the search view so that unbind can detach its click listener later.
   */
  private View view2131297049;

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onsearch'");
    view2131297049 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens the date popup
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivity target = this.target;
    // Can only run once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener lets go of the reference to target that the anonymous click handler
    // holds.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}

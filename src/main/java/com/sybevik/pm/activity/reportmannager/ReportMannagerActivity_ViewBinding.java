/*
 * Assigns ReportMannagerActivity's tab layout and pager from views found by id in a root view. It
 * routes clicks on the search view to onsearch through a debouncing listener. unbind undoes each
 * assignment and detaches the listener, so the activity stops holding these views.
 */
package com.sybevik.pm.activity.reportmannager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ReportMannagerActivity_ViewBinding implements Unbinder {
  private ReportMannagerActivity target;

  private View view2131297049;

  @UiThread
  public ReportMannagerActivity_ViewBinding(ReportMannagerActivity target) {
    // With only the activity given, lookups search its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMannagerActivity_ViewBinding(final ReportMannagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The search view has no field on the activity. It is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.search, "method 'onsearch'");
    view2131297049 = view;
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
    ReportMannagerActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first makes any later call
    // fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}

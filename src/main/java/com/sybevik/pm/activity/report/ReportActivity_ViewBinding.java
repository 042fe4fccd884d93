/*
 * Binds ReportActivity's tab layout and pager by id. Taps on the search view go to onsearch, and
 * taps on the add view go to addReportDetails. unbind nulls both fields, detaches both listeners
 * and throws IllegalStateException if called a second time.
 */
package com.sybevik.pm.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131297049;

  private View view2131296312;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong class. The quoted field name appears
    // in that message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The two clickable views are kept in fields only so that unbind can reach them later.
    view = Utils.findRequiredView(source, R.id.search, "method 'onsearch'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baoshi, "method 'addReportDetails'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addReportDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching each listener drops the anonymous classes that hold the activity.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}

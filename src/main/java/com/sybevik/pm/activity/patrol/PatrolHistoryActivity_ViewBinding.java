/*
 * Binds PatrolHistoryActivity's tab, pager, title and toolbar fields, and sends clicks on the
 * title, search and report views to changeClass, search and PatrolReport. Each clickable view is
 * stored so unbind can remove its listener. Unbind then nulls all four activity fields and rejects
 * a second call with IllegalStateException.
 */
package com.sybevik.pm.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PatrolHistoryActivity_ViewBinding implements Unbinder {
  private PatrolHistoryActivity target;

  private View changeClassView;
  private View searchView;
  private View patrolReportView;

  @UiThread
  public PatrolHistoryActivity_ViewBinding(PatrolHistoryActivity target) {
    // The decor view is the search root, so every id below must be inside the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolHistoryActivity_ViewBinding(final PatrolHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // The tetle view is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tetle, "field 'tetle' and method 'changeClass'");
    // Throws if the view with this id is not a TextView.
    target.tetle = Utils.castView(view, R.id.tetle, "field 'tetle'", TextView.class);
    changeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClass();
      }
    });
    // toolbar is found without a type check because the field is declared as a plain View.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_report, "method 'PatrolReport'");
    patrolReportView = view;
    // The debouncing listener ignores a tap that follows right after a handled one, so a double
    // tap starts the report screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PatrolReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of running twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tetle = null;
    target.toolbar = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling back
    // into the activity.
    changeClassView.setOnClickListener(null);
    changeClassView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    patrolReportView.setOnClickListener(null);
    patrolReportView = null;
  }
}

/*
 * Connects PatrolActivity's title, tab and pager fields to their views and routes clicks on the
 * search and history views to search() and history(). The clickable views are kept in fields so
 * unbind can detach their listeners. Unbind also nulls the activity fields and throws
 * IllegalStateException if called again.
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

public class PatrolActivity_ViewBinding implements Unbinder {
  private PatrolActivity target;

  private View searchView;
  private View historyView;

  @UiThread
  public PatrolActivity_ViewBinding(PatrolActivity target) {
    // Uses the activity's decor view as the search root, so every bound id must be in the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolActivity_ViewBinding(final PatrolActivity target, View source) {
    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    // The debouncing listener ignores a tap that comes right after one it has just handled, so a
    // fast double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'history'");
    historyView = view;
    // Same debouncing as for search, so a double tap starts the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    this.target = null;

    target.tv_Title = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listeners stops later clicks from calling into an activity whose fields are
    // already null.
    searchView.setOnClickListener(null);
    searchView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}

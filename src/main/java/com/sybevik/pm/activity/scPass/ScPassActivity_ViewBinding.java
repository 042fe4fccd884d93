/*
 * Sets ScPassActivity's tab layout and pager from views found by id. It wires two clickable views
 * through debouncing listeners: add_pass calls add and search calls search. Both clickable views
 * are kept in fields so unbind can remove their listeners and then clear the activity's fields.
 */
package com.sybevik.pm.activity.scPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ScPassActivity_ViewBinding implements Unbinder {
  private ScPassActivity target;

  private View view2131296315;

  private View view2131297049;

  @UiThread
  public ScPassActivity_ViewBinding(ScPassActivity target) {
    // The activity window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScPassActivity_ViewBinding(final ScPassActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so the layout
    // must contain both tab and pager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_pass, "method 'add'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScPassActivity target = this.target;
    // A binding can be cleared only once. target is nulled first so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}

/*
 * Looks up the tab layout, pager and three buttons of ManagerChangeActivity under a root view,
 * assigns them to its fields and routes clicks to its delete, add and compete methods. The
 * constructor must run before those fields are used; unbind clears the fields and listeners and
 * may run only once.
 */
package com.sybevik.pm.activity.managerChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ManagerChangeActivity_ViewBinding implements Unbinder {
  private ManagerChangeActivity target;

  /**
   * Kept so unbind can remove each click listener.
   */
  private View view2131296506;

  private View view2131296311;

  private View view2131297241;

  @UiThread
  public ManagerChangeActivity_ViewBinding(ManagerChangeActivity target) {
    // Without an explicit root the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChangeActivity_ViewBinding(final ManagerChangeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the quoted text names the field in that
    // error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = view;
    view2131296506 = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
    target.add = view;
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_compete, "field 'tx_compete' and method 'compete'");
    target.tx_compete = view;
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerChangeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.delete = null;
    target.add = null;
    target.tx_compete = null;

    // Removing the listeners drops their references to the activity.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
  }
}

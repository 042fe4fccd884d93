/*
 * Binds the tab layout and pager of MaterReadingActivity and routes taps on the search view to
 * onsearch(), releasing all of these in unbind(). Lookups throw if an id is missing or has the
 * wrong type, and unbind() throws if it is called a second time.
 */
package com.sybevik.pm.activity.materReading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class MaterReadingActivity_ViewBinding implements Unbinder {
  private MaterReadingActivity target;

  /**
   * Search view kept only so unbind() can remove its listener; the activity has no field for it.
   */
  private View view2131297049;

  @UiThread
  public MaterReadingActivity_ViewBinding(MaterReadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterReadingActivity_ViewBinding(final MaterReadingActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // Only a method is bound to this id, so the view is found as a plain View with no cast.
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
    MaterReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}

/*
 * Attaches a TaskManagerFragment's pager, tab strip and transparent bar view from its inflated
 * root, and nulls them again in unbind. The constructor must run after the layout is inflated.
 * unbind works once only: a second call finds target already null and throws.
 */
package com.sybevik.pm.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class TaskManagerFragment_ViewBinding implements Unbinder {
  private TaskManagerFragment target;

  @UiThread
  public TaskManagerFragment_ViewBinding(TaskManagerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view under that id or the view has
    // the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.view_transbar = Utils.findRequiredView(source, R.id.view_transbar, "field 'view_transbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.view_transbar = null;
  }
}

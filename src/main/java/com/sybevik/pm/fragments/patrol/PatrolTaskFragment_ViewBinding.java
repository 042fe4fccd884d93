/*
 * Finds the refresh layout and the list view of PatrolTaskFragment in its inflated view and stores
 * them in its fields, failing if either is absent, and clears both fields again on unbind.
 */
package com.sybevik.pm.fragments.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolTaskFragment_ViewBinding implements Unbinder {
  private PatrolTaskFragment target;

  @UiThread
  public PatrolTaskFragment_ViewBinding(PatrolTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolTaskFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycer = null;
  }
}

/*
 * Butter Knife binding for DispatchReportFragment. The constructor looks up the refresh layout and
 * the recycler view in the inflated view and assigns them to the fragment's fields, throwing if
 * either is missing or of another type. unbind clears the fields again.
 */
package com.sybevik.pm.fragments.dispatchReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DispatchReportFragment_ViewBinding implements Unbinder {
  private DispatchReportFragment target;

  @UiThread
  public DispatchReportFragment_ViewBinding(DispatchReportFragment target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyler_report = Utils.findRequiredViewAsType(source, R.id.recyler_report, "field 'recyler_report'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchReportFragment target = this.target;
    // target was nulled by the first unbind, so any further call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recyler_report = null;
  }
}

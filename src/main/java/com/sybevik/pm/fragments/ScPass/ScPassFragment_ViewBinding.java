/*
 * Assigns ScPassFragment's refresh layout and list fields from the inflated root and nulls them on
 * unbind. findRequiredViewAsType throws when an id is absent or its view is not of the requested
 * class.
 */
package com.sybevik.pm.fragments.ScPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScPassFragment_ViewBinding implements Unbinder {
  private ScPassFragment target;

  @UiThread
  public ScPassFragment_ViewBinding(ScPassFragment target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyler_report = Utils.findRequiredViewAsType(source, R.id.recyler_report, "field 'recyler_report'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScPassFragment target = this.target;
    // Unbinding twice throws because the first call nulls target; the fields are nulled
    // afterwards, so the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recyler_report = null;
  }
}

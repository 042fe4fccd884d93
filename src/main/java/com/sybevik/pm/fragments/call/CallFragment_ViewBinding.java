/*
 * Connects CallFragment's refresh layout and list views to the inflated layout and clears both
 * fields again on unbind.
 */
package com.sybevik.pm.fragments.call;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallFragment_ViewBinding implements Unbinder {
  private CallFragment target;

  @UiThread
  public CallFragment_ViewBinding(CallFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time.
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyler_report = Utils.findRequiredViewAsType(source, R.id.recyler_report, "field 'recyler_report'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recyler_report = null;
  }
}

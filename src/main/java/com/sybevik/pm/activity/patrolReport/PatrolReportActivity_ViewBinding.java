/*
 * Connects PatrolReportActivity's annotated fields and its search click to the inflated layout,
 * and releases them again in unbind.
 */
package com.sybevik.pm.activity.patrolReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolReportActivity_ViewBinding implements Unbinder {
  private PatrolReportActivity target;

  /**
   * Kept so unbind can detach the listener from the search view.
   */
  private View view7f090319;

  @UiThread
  public PatrolReportActivity_ViewBinding(PatrolReportActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolReportActivity_ViewBinding(final PatrolReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and fails with the quoted field name if the id is missing from the
    // layout.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.la_opration = Utils.findRequiredView(source, R.id.la_opration, "field 'la_opration'");
    target.tx_selectAll = Utils.findRequiredViewAsType(source, R.id.tx_selectAll, "field 'tx_selectAll'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view7f090319 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // opens the popup once.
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
    PatrolReportActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.la_opration = null;
    target.tx_selectAll = null;
    target.refresh = null;

    view7f090319.setOnClickListener(null);
    view7f090319 = null;
  }
}

/*
 * Connects the patrol report details screen to its activity. It looks up fifteen views by id and
 * stores them in the activity's fields, and it sends taps on the back view to back(). unbind later
 * clears those fields and removes the listener. The activity must have its content view set before
 * binding, and unbind may run only once per binding.
 */
package com.sybevik.pm.activity.patrolReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PatrolReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PatrolReportDetailsActivity target;

  /**
   * Holds the back view so that unbind can detach its click listener without searching the tree
   * again.
   */
  private View view2131296631;

  @UiThread
  public PatrolReportDetailsActivity_ViewBinding(PatrolReportDetailsActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolReportDetailsActivity_ViewBinding(final PatrolReportDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.recyler_patrol_item = Utils.findRequiredViewAsType(source, R.id.recyler_patrol_item, "field 'recyler_patrol_item'", RecyclerView.class);
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_user = Utils.findRequiredViewAsType(source, R.id.tx_user, "field 'tx_user'", TextView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.tx_point = Utils.findRequiredViewAsType(source, R.id.tx_point, "field 'tx_point'", TextView.class);
    target.tx_point_error = Utils.findRequiredViewAsType(source, R.id.tx_point_error, "field 'tx_point_error'", TextView.class);
    target.tx_point_report = Utils.findRequiredViewAsType(source, R.id.tx_point_report, "field 'tx_point_report'", TextView.class);
    target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
    target.ig_toolbar = Utils.findRequiredViewAsType(source, R.id.ig_toolbar, "field 'ig_toolbar'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.la_ig = Utils.findRequiredViewAsType(source, R.id.la_ig, "field 'la_ig'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", FrameLayout.class);
    target.ig_project = Utils.findRequiredViewAsType(source, R.id.ig_project, "field 'ig_project'", ImageView.class);
    // The back view is found without a type check because it is never stored on the activity. Only
    // its click is used.
    view = Utils.findRequiredView(source, R.id.ig_back, "method 'back'");
    view2131296631 = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolReportDetailsActivity target = this.target;
    // A second unbind fails immediately rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree once binding ends.
    target.recyler_patrol_item = null;
    target.re_photo = null;
    target.tx_project = null;
    target.tx_name = null;
    target.tx_user = null;
    target.tx_time = null;
    target.tx_point = null;
    target.tx_point_error = null;
    target.tx_point_report = null;
    target.tx_content = null;
    target.ig_toolbar = null;
    target.nestedScrollView = null;
    target.la_ig = null;
    target.mToolbar = null;
    target.ig_project = null;

    // The listener is an anonymous class that holds the activity, so removing it breaks the
    // view-to-activity reference.
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}

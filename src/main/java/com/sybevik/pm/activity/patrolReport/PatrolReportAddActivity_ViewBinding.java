/*
 * Connects PatrolReportAddActivity's annotated view fields and its two click handlers to the views
 * in its layout. The constructor finds each required view by id and casts it to the field's type.
 * It also attaches debouncing listeners that call Commit and back. unbind reverses all of this,
 * and one instance can be unbound only once.
 */
package com.sybevik.pm.activity.patrolReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PatrolReportAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and throws.
   */
  private PatrolReportAddActivity target;

  /**
   * The view that triggers Commit, kept so unbind can detach its listener.
   */
  private View view2131296470;

  /**
   * The view that triggers back, kept for the same reason.
   */
  private View view2131296631;

  /**
   * Searches from the activity window's decor view, so the content layout must already be set.
   */
  @UiThread
  public PatrolReportAddActivity_ViewBinding(PatrolReportAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type fails at once, and the error
   * names the quoted field or method.
   */
  @UiThread
  public PatrolReportAddActivity_ViewBinding(final PatrolReportAddActivity target, View source) {
    this.target = target;

    View view;
    target.recyler_patrol_item = Utils.findRequiredViewAsType(source, R.id.recyler_patrol_item, "field 'recyler_patrol_item'", RecyclerView.class);
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_user = Utils.findRequiredViewAsType(source, R.id.tx_user, "field 'tx_user'", TextView.class);
    target.tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'tx_time'", TextView.class);
    target.tx_point = Utils.findRequiredViewAsType(source, R.id.tx_point, "field 'tx_point'", TextView.class);
    target.tx_point_error = Utils.findRequiredViewAsType(source, R.id.tx_point_error, "field 'tx_point_error'", TextView.class);
    target.tx_point_report = Utils.findRequiredViewAsType(source, R.id.tx_point_report, "field 'tx_point_report'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.ig_toolbar = Utils.findRequiredViewAsType(source, R.id.ig_toolbar, "field 'ig_toolbar'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.la_ig = Utils.findRequiredViewAsType(source, R.id.la_ig, "field 'la_ig'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", FrameLayout.class);
    target.ig_project = Utils.findRequiredViewAsType(source, R.id.ig_project, "field 'ig_project'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'Commit'");
    view2131296470 = view;
    // Debouncing drops rapid repeat taps, so one double tap does not start two submissions through
    // Commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_back, "method 'back'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws. It then nulls every view field and removes
   * both click listeners, so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatrolReportAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyler_patrol_item = null;
    target.re_photo = null;
    target.tx_project = null;
    target.tx_name = null;
    target.tx_user = null;
    target.tx_time = null;
    target.tx_point = null;
    target.tx_point_error = null;
    target.tx_point_report = null;
    target.ed_content = null;
    target.ig_toolbar = null;
    target.nestedScrollView = null;
    target.la_ig = null;
    target.mToolbar = null;
    target.ig_project = null;

    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}

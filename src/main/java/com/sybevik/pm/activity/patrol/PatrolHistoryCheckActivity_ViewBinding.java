/*
 * Connects the views of PatrolHistoryCheckActivity to its annotated fields and clears them again,
 * following ButterKnife's binding pattern for an activity target.
 */
package com.sybevik.pm.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PatrolHistoryCheckActivity_ViewBinding implements Unbinder {
  private PatrolHistoryCheckActivity target;

  /**
   * Looks the views up from the window's decor view, so the content layout must already be set
   * when this constructor runs.
   */
  @UiThread
  public PatrolHistoryCheckActivity_ViewBinding(PatrolHistoryCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolHistoryCheckActivity_ViewBinding(PatrolHistoryCheckActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type. The two row containers are bound as plain View, with no cast.
    target.tx_patrol_name = Utils.findRequiredViewAsType(source, R.id.tx_patrol_name, "field 'tx_patrol_name'", TextView.class);
    target.tx_project = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'tx_project'", TextView.class);
    target.tx_location = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'tx_location'", TextView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    target.tx_oprationName = Utils.findRequiredViewAsType(source, R.id.tx_oprationName, "field 'tx_oprationName'", TextView.class);
    target.tx_oprationTime = Utils.findRequiredViewAsType(source, R.id.tx_oprationTime, "field 'tx_oprationTime'", TextView.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.tx_note = Utils.findRequiredViewAsType(source, R.id.tx_note, "field 'tx_note'", TextView.class);
    target.la_location = Utils.findRequiredView(source, R.id.la_location, "field 'la_location'");
    target.la_project = Utils.findRequiredView(source, R.id.la_project, "field 'la_project'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw. Afterwards every bound field is null, so
    // any view access that comes later finds null.
    PatrolHistoryCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_patrol_name = null;
    target.tx_project = null;
    target.tx_location = null;
    target.photos = null;
    target.tx_oprationName = null;
    target.tx_oprationTime = null;
    target.recycer = null;
    target.tx_note = null;
    target.la_location = null;
    target.la_project = null;
  }
}

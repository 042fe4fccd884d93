/*
 * Binds PatrolFragment's list view and time_to_time text view from its root by id and type. On
 * unbind it nulls both fields and its stored target. A missing or mistyped view makes the
 * constructor fail, and a second unbind throws IllegalStateException.
 */
package com.sybevik.pm.fragments.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PatrolFragment_ViewBinding implements Unbinder {
  private PatrolFragment target;

  @UiThread
  public PatrolFragment_ViewBinding(PatrolFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_patrol, "field 'recyclerView'", RecyclerView.class);
    target.time_to_time = Utils.findRequiredViewAsType(source, R.id.time_to_time, "field 'time_to_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.time_to_time = null;
  }
}
